/*
 * Builds the settings screen, where the user picks pattern or password locking, opens the screens
 * that set a password, pattern or security question, and reaches the app locker, the about dialog
 * and the store page. The lock type is a preference string: "1" shows Pattern and "0" shows
 * Password, and both the label here and the radio buttons in the lock type dialog are set from it.
 * The static flg is shared with SetPinActivity and SetMainPetternActivity. The click handlers
 * clear it before they open another screen, and onResume flips it each time this screen comes
 * back.
 */
package com.uc.galleryvault;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.uc.galleryvault.AppLock.activities.lock.GestureSelfUnlockActivity;
import com.uc.galleryvault.AppLock.activities.utils.SpUtil;
import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.Utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * Registers itself as the one click listener for every settings row and branches on the view id in
 * onClick.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each row is a clickable layout from activity_setting_main, and each is wired to onClick in
     * onCreate.
     */
    LinearLayout lock_type, set_password, set_pattern, about, submit_review, set_question,llAppLocker;
    TextView lock_type_text;
    PreferenceUtils pref;
    /**
     * Static, so other screens can read it and it outlives this activity; onResume inverts it on
     * every resume.
     */
    public static boolean flg;
    /**
     * Filled from the database each time the pattern option is picked in the lock type dialog.
     */
    ArrayList<GalleryDetails> passwordDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_main);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llAppLocker = (LinearLayout) findViewById(R.id.llAppLocker);
        lock_type = (LinearLayout) findViewById(R.id.lock_type);
        set_password = (LinearLayout) findViewById(R.id.set_password);
        set_pattern = (LinearLayout) findViewById(R.id.set_pattern);
        about = (LinearLayout) findViewById(R.id.about);
        submit_review = (LinearLayout) findViewById(R.id.submit_review);
        set_question = (LinearLayout) findViewById(R.id.set_question);

        lock_type_text = (TextView) findViewById(R.id.lock_type_text);
        // Lock type "1" means pattern and "0" means password; for any other value the label keeps
        // its text from the layout.
        if (PreferenceUtils.getLockType(this).equals("1")) {
            lock_type_text.setText("Pattern");
        }

        if (PreferenceUtils.getLockType(this).equals("0")) {
            lock_type_text.setText("Password");
        }
        lock_type.setOnClickListener(this);
        set_password.setOnClickListener(this);
        set_pattern.setOnClickListener(this);
        set_question.setOnClickListener(this);
        about.setOnClickListener(this);
        submit_review.setOnClickListener(this);
        llAppLocker.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAppLocker:
                // The "is_lock" setting defaults to true when absent, so the lock type dialog
                // opens unless that setting was stored as false.
                if (SpUtil.getInstance().getBoolean("is_lock", true)) {
                    showDialog();
                } else {
                    // Hands over to the gesture unlock screen for this app's own package and
                    // finishes settings, so back does not return here.
                    Intent intent1 = new Intent(this, GestureSelfUnlockActivity.class);
                    intent1.putExtra("lock_package_name", "com.uc.galleryvault");
                    intent1.putExtra("lock_from", "lock_from_lock_main_activity");
                    startActivity(intent1);
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }

                break;
            case R.id.lock_type:
                showDialog();
                break;
            case R.id.set_password:
                // Clears both this flag and the pin screen's flag before launching, so returning
                // here resumes with flg turned back to true.
                SetPinActivity.flg = flg = false;
                Intent intent = new Intent(this, SetPinActivity.class);
                intent.putExtra("set_pin", true);
                intent.putExtra("set_flg", true);
                intent.putExtra("set_toolbar", false);
                intent.putExtra("set_new_pin", false);
                startActivity(intent);
                break;

            case R.id.set_pattern:
                // Same flag reset as the password row, here applied to the pattern screen's flag.
                SetMainPetternActivity.flg = flg = false;
                Intent intent1 = new Intent(this, SetMainPetternActivity.class);
                intent1.putExtra("set_pattern", true);
                startActivity(intent1);
                break;

            case R.id.set_question:
                flg = false;
                Intent intent2 = new Intent(this, SecurityQuestionActivity.class);
                // Passes an empty pin number together with update set to true.
                intent2.putExtra("pinnumber", "");
                intent2.putExtra("update", true);
                startActivity(intent2);
                break;

            case R.id.about:
                showAboutUs();
                break;

            case R.id.submit_review:
                flg = false;
                String appPackageName = getPackageName();
                try {
                    // Tries the store app's market scheme first; the catch below opens the web
                    // page when no activity handles it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    // No store app installed, fall back to the web page
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            default:
                break;
        }
    }

    /**
     * Shows a dialog with pattern and pin radio buttons, checks the one matching the saved lock
     * type, and saves the new type as soon as one is tapped.
     */
    public void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Choose Lock Type")
                .setView(R.layout.cst_lock_type).create();
        // The dialog is shown before its views are looked up, because the custom layout is only
        // inflated once the dialog is shown.
        dialog.show();
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
        RadioButton pattern_lock = (RadioButton) dialog.findViewById(R.id.pattern_lock);
        RadioButton pin_lock = (RadioButton) dialog.findViewById(R.id.pin_lock);

        if (PreferenceUtils.getLockType(SettingActivity.this).equals("1")) {
            pattern_lock.setChecked(true);
        }
        if (PreferenceUtils.getLockType(SettingActivity.this).equals("0")) {
            pin_lock.setChecked(true);
        }


        pattern_lock.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("unused")
            @Override
            public void onClick(View v) {
                DBHelper dbHelper = new DBHelper(SettingActivity.this);
                // Re-reads the stored password records on every tap, so the pattern check uses the
                // current database contents.
                passwordDetails = dbHelper.retreivePasswordFromDB();

                String pattern = "";
                if (passwordDetails.size() != 0) {
                    pattern = passwordDetails.get(0).getPattern();
                    // An empty value or the literal text "null" counts as no pattern.
                    if (pattern.equalsIgnoreCase("") || pattern.equalsIgnoreCase(null) || pattern.equalsIgnoreCase("null")) {
                        pattern = "";
                    }
                }

                // No pattern stored yet: let the user create one first
                if (pattern.equals("") || pattern.equals(null) || pattern.equals("null")) {
                    flg = false;
                    Intent intent = new Intent(SettingActivity.this, SetMainPetternActivity.class);
                    intent.putExtra("set_pattern", true);
                    startActivity(intent);
                    lock_type_text.setText("Pattern");
                    // The lock type is saved as pattern right away, while the pattern creation
                    // screen is still open.
                    PreferenceUtils.setLockType(SettingActivity.this, "1");
                    dialog.dismiss();
                } else {
                    // A pattern already exists, so only the saved type and the label change.
                    lock_type_text.setText("Pattern");
                    PreferenceUtils.setLockType(SettingActivity.this, "1");
                    dialog.dismiss();
                }
            }
        });

        pin_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to password does not check the database for a stored password.
                lock_type_text.setText("Password");
                PreferenceUtils.setLockType(SettingActivity.this, "0");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a non-cancelable about dialog with the app's version name, so it closes only through
     * its cancel button.
     */
    public void showAboutUs() {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("About App")
                .setView(R.layout.cst_aboutus)
                .setCancelable(false).create();
        dialog.show();
        String versionName = "";
        try {
            // If the package lookup throws, the version text stays empty.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        TextView versionTxt = (TextView) dialog.findViewById(R.id.versionTxt);
        versionTxt.setText(versionName);

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, which also clears flg.
        if (item.getItemId() == android.R.id.home) {
            flg = false;
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        flg = false;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Inverts flg: a screen opened with flg set false returns here with it true, and a second
        // resume turns it false again.
        if (flg) {
            flg = false;
        } else {
            flg = true;
        }
    }
}
