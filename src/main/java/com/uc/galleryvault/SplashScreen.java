/*
 * Shows a splash layout, starts the app list service and, when "app_lock_state" is set, the lock
 * service, then routes to the right unlock or setup screen after a one second pause. The route
 * comes from the saved lock type and the first stored password record. Type "0" opens the pin
 * screen, in setup mode when no record exists. Type "1" opens pattern creation when no pattern is
 * stored, otherwise pattern confirmation. Any other type opens nothing. Leaving the splash
 * finishes it, and the waiting thread checks for that before it routes.
 */
package com.uc.galleryvault;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.uc.galleryvault.AppLock.activities.services.BackgroundManager;
import com.uc.galleryvault.AppLock.activities.services.LoadAppListService;
import com.uc.galleryvault.AppLock.activities.services.LockService;
import com.uc.galleryvault.AppLock.activities.utils.SpUtil;
import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.Utils.PreferenceUtils;

import java.util.ArrayList;

public class SplashScreen extends AppCompatActivity {

    /**
     * Set on the waiting thread just before the route is chosen.
     */
    ArrayList<GalleryDetails> passwordDetails;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        // The app list service is started on every launch; the lock service only when
        // "app_lock_state" is true, which it is not by default.
        BackgroundManager.getInstance().init(this).startService(LoadAppListService.class);
        if (SpUtil.getInstance().getBoolean("app_lock_state", false))
            BackgroundManager.getInstance().init(this).startService(LockService.class);
        dbHelper = new DBHelper(this);
        // The wait runs on a separate thread so the splash layout stays responsive for the one
        // second.
        new Thread() {
            @Override
            public void run() {
                // Routing sits in finally, so it still runs when the sleep is interrupted.
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Left during the wait: the splash has finished on pause, so nothing opens.
                    if (isFinishing()) return;
                    Log.e(PreferenceUtils.getLockType(SplashScreen.this) + "splasscrren", "");

                    if (PreferenceUtils.getLockType(SplashScreen.this).equalsIgnoreCase("0")) {
                        passwordDetails = dbHelper.retreivePasswordFromDB();

                        // With at least one record the pin screen opens for entry (set_pin false,
                        // toolbar shown); with none it opens with set_pin true.
                        if (passwordDetails.size() != 0) {
                            Intent intent = new Intent(SplashScreen.this, SetPinActivity.class);
                            intent.putExtra("set_pin", false);
                            intent.putExtra("set_flg", false);
                            intent.putExtra("set_toolbar", true);
                            intent.putExtra("set_new_pin", false);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(SplashScreen.this, SetPinActivity.class);
                            intent.putExtra("set_pin", true);
                            intent.putExtra("set_flg", false);
                            intent.putExtra("set_toolbar", false);
                            intent.putExtra("set_new_pin", false);
                            startActivity(intent);
                            finish();
                        }
                    } else if (PreferenceUtils.getLockType(SplashScreen.this).equalsIgnoreCase("1")) {
                        passwordDetails = dbHelper.retreivePasswordFromDB();
                        String pattern = "";

                        // With no records the pattern stays empty, which selects the pattern
                        // creation screen below.
                        if (passwordDetails.size() != 0)
                            pattern = passwordDetails.get(0).getPattern();

                        if (pattern.equals("")) {
                            Intent intent1 = new Intent(SplashScreen.this, SetMainPetternActivity.class);
                            intent1.putExtra("set_pattern", false);
                            startActivity(intent1);
                            finish();
                        } else {
                            Intent intent1 = new Intent(SplashScreen.this, SampleConfirmPatternActivity.class);
                            startActivity(intent1);
                            finish();
                        }
                    }
                }
            }
        }.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause is what makes the waiting thread's isFinishing check stop the route.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
