package com.uc.galleryvault.AppLock.activities.services;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.uc.galleryvault.AppLock.activities.lock.GestureSelfUnlockActivity;
import com.uc.galleryvault.AppLock.activities.utils.SpUtil;

/**
 * While "app_lock_state" is on, checks about once a second which app is in front and opens the
 * pattern lock over it when it is in the saved app list. Stops itself once the state is off.
 */
public class LockService extends Service {

    private Handler mHandler = new Handler(Looper.getMainLooper());
    // The package the lock was last opened for, so it is not opened again on every check while
    // it stays in front.
    private String lastLockedPackage;

    private Runnable mCheckRunnable = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start must not run a second loop.
        mHandler.removeCallbacks(mCheckRunnable);
        mHandler.post(mCheckRunnable);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mCheckRunnable);
        super.onDestroy();
    }

    private void checkForegroundApp() {
        if (!SpUtil.getInstance().getBoolean("app_lock_state", false)) {
            mHandler.removeCallbacks(mCheckRunnable);
            stopSelf();
            return;
        }

        String packageName = getForegroundPackage();
        if (packageName != null && !packageName.equals(lastLockedPackage)
                && SpUtil.getInstance().getStringSet("app_list").contains(packageName)) {
            lastLockedPackage = packageName;
            Intent intent = new Intent(this, GestureSelfUnlockActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("lock_package_name", packageName);
            intent.putExtra("lock_from", "lock_from_lock_service");
            startActivity(intent);
        } else if (packageName != null && !packageName.equals(lastLockedPackage) && !packageName.equals(getPackageName())) {
            // Another app in front (not this one, whose lock screen covers the locked app): the
            // locked app is locked again when it comes back.
            lastLockedPackage = null;
        }

        mHandler.postDelayed(mCheckRunnable, 1000);
    }

    // The package of the latest activity brought to the front in the last minute, or null.
    private String getForegroundPackage() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents usageEvents = usageStatsManager.queryEvents(now - 60 * 1000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String packageName = null;
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }
}
