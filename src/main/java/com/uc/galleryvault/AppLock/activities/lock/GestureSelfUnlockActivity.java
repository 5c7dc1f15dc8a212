package com.uc.galleryvault.AppLock.activities.lock;

import android.content.Intent;

import com.uc.galleryvault.SampleConfirmPatternActivity;
import com.uc.galleryvault.SettingActivity;

/**
 * The pattern lock over a locked app (from LockService) or over the app locker entry of
 * SettingActivity. Extras: lock_package_name, lock_from.
 */
public class GestureSelfUnlockActivity extends SampleConfirmPatternActivity {

    public static final String EXTRA_LOCK_FROM = "lock_from";
    public static final String LOCK_FROM_LOCK_MAIN_ACTIVITY = "lock_from_lock_main_activity";

    @Override
    protected void onConfirmed() {
        // SettingActivity finished itself to open this screen, so it is started again.
        if (LOCK_FROM_LOCK_MAIN_ACTIVITY.equals(getIntent().getStringExtra(EXTRA_LOCK_FROM))) {
            startActivity(new Intent(this, SettingActivity.class));
        }
        // Otherwise finishing uncovers the locked app.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Over a locked app, Back leaves to the home screen so that the app stays covered.
        if (!LOCK_FROM_LOCK_MAIN_ACTIVITY.equals(getIntent().getStringExtra(EXTRA_LOCK_FROM))) {
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
