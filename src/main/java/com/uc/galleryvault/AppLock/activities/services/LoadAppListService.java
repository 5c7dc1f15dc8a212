package com.uc.galleryvault.AppLock.activities.services;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.uc.galleryvault.AppLock.activities.utils.SpUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Saves the package names of the launchable apps, other than this one, under "app_list" for
 * LockService, then stops.
 */
public class LoadAppListService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(launcherIntent, 0);

        Set<String> appList = new HashSet<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (!packageName.equals(getPackageName())) {
                appList.add(packageName);
            }
        }
        SpUtil.getInstance().putStringSet("app_list", appList);

        stopSelf();
        return START_NOT_STICKY;
    }
}
