package com.uc.galleryvault;

import static com.uc.galleryvault.AppHost.*;
import static com.uc.galleryvault.PatternLockTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.app.usage.*;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.widget.*;

import com.uc.galleryvault.AppLock.activities.lock.GestureSelfUnlockActivity;
import com.uc.galleryvault.AppLock.activities.services.*;
import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.Utils.PreferenceUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String WEB = "http://play.google.com/store/apps/details?id=com.uc.galleryvault";
    private GalleryDetails row = new GalleryDetails();
    private DBHelper db;

    @Before
    public void pinSet() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        db = new DBHelper(app());
        row.setPin("1234");
        db.insertPin(row);
    }

    @Test
    public void rows() {
        // The edit screen then preselects position 2, this question.
        row.setQuestion(app().getResources().getStringArray(R.array.question)[2]);
        row.setAnswer("rex");
        db.insertSecurityQuestion(row);
        Activity s = settings(enter(launch(), "1234"));
        assertEquals("Password", text(s, R.id.lock_type_text));
        click(s, R.id.set_password);
        Activity set = next(SetPinActivity.class);
        // New PIN, then its confirmation.
        enter(set, "56785678");
        assertEquals("Password changed!", toast());
        assertTrue(set.isFinishing());

        click(s, R.id.set_question);
        Activity edit = next(SecurityQuestionActivity.class);
        Spinner sp = edit.findViewById(R.id.sp);
        assertEquals(2, sp.getSelectedItemPosition());
        click(edit, R.id.donebtn);
        assertEquals("Please enter answer.", toast());
        sp.setSelection(3);
        ((TextView) edit.findViewById(R.id.answer)).setText("pizza");
        click(edit, R.id.donebtn);
        assertEquals("Question update successfully", toast());

        // The changed PIN unlocks, and the forgot-PIN dialog accepts the updated question and
        // answer.
        enter(launch(), "5678");
        next(MainScreenActivity.class);
        shadowOf(launch()).clickMenuItem(R.id.forgot_password);
        Dialog forgot = dialog();
        ((Spinner) forgot.findViewById(R.id.sp)).setSelection(3);
        type(forgot, R.id.answer, "pizza");
        click(forgot, R.id.done);
        // A right answer reopens the PIN screen to set a new PIN.
        assertTrue(nextIntent().getBooleanExtra("set_new_pin", false));
    }

    @Test
    public void aboutAndReview() {
        Activity s = settings(enter(launch(), "1234"));
        click(s, R.id.about);
        Dialog about = dialog();
        assertEquals("1.2", ((TextView) about.findViewById(R.id.versionTxt)).getText().toString());
        click(about, R.id.cancel);
        assertFalse(about.isShowing());
        click(s, R.id.submit_review);
        Intent market = nextIntent();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.uc.galleryvault", market.getDataString());
        // nothing handles market://, a browser the web page
        shadowOf(app()).checkActivities(true);
        shadowOf(s.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), info("browser"));
        click(s, R.id.submit_review);
        assertEquals(WEB, nextIntent().getDataString());
    }

    @Test
    public void appLocker() {
        row.setId(1);
        row.setPattern(L);
        db.updatePatternPassword(row);
        PreferenceUtils.setLockType(app(), "1");
        // Cells 0, 1, 2, 5 match the stored pattern L; the reverse order is refused.
        Activity s = settings(draw(launch(), 0, 1, 2, 5));
        assertEquals("Pattern", text(s, R.id.lock_type_text));
        click(s, R.id.llAppLocker);
        assertNotNull(dialog().findViewById(R.id.radioGroup));
        assertNull(nextIntent());

        // With is_lock false, the locker asks for the pattern first instead of showing its options
        // dialog.
        lockPrefs().edit().putBoolean("is_lock", false).commit();
        click(s, R.id.llAppLocker);
        assertTrue(s.isFinishing());
        Activity lock = next(GestureSelfUnlockActivity.class);
        // The lock screen guards the app's own package.
        assertEquals("com.uc.galleryvault", lock.getIntent().getStringExtra("lock_package_name"));
        draw(lock, 5, 2, 1, 0);
        assertNull(nextIntent());
        draw(lock, 0, 1, 2, 5);
        click(next(SettingActivity.class), R.id.llAppLocker);
        assertTrue(lock.isFinishing());
        lock = next(GestureSelfUnlockActivity.class);
        lock.onBackPressed();
        assertTrue(lock.isFinishing());
        assertNull(nextIntent()); // Back here only closes the lock
    }

    @Test
    public void services() {
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), Arrays.asList(info("com.uc.galleryvault"), info("notes")));
        launch();
        run(LoadAppListService.class);
        // The app's own package is left out of the lockable list.
        assertEquals(Collections.singleton("notes"), lockPrefs().getStringSet("app_list", null));
        // While app_lock_state is unset, the loader starts no lock service.
        assertNull(shadowOf(app()).getNextStartedService());

        // Once app_lock_state is true, the loader goes on to start the lock service.
        lockPrefs().edit().putBoolean("app_lock_state", true).commit();
        launch();
        run(LoadAppListService.class);
        UsageStatsManager usage = app().getSystemService(UsageStatsManager.class);
        long now = System.currentTimeMillis();
        // "other" is not in app_list, so it is not locked.
        shadowOf(usage).addEvent("other", now - 2000, UsageEvents.Event.ACTIVITY_RESUMED);
        LockService lock = (LockService) run(LockService.class);
        assertNull(nextIntent());
        shadowOf(usage).addEvent("notes", now - 1000, UsageEvents.Event.ACTIVITY_RESUMED);
        // One second of idle lets the service check the foreground app again.
        idleFor(1000);
        assertEquals("notes", next(GestureSelfUnlockActivity.class).getIntent().getStringExtra("lock_package_name"));
        inFront(usage, "com.uc.galleryvault", "notes"); // the lock screen, then notes unlocked
        assertNull(nextIntent());
        inFront(usage, "launcher", "notes"); // home, then notes again
        Activity relocked = next(GestureSelfUnlockActivity.class);
        relocked.onBackPressed();
        assertTrue(relocked.isFinishing());
        assertTrue(nextIntent().hasCategory(Intent.CATEGORY_HOME)); // Back leaves notes covered
        lockPrefs().edit().putBoolean("app_lock_state", false).commit();
        idleFor(1000);
        // With app_lock_state off, the service stops itself on a later check.
        assertTrue(shadowOf(lock).isStoppedBySelf());
    }

    // brings each app to the front in turn, a check of the lock service after each
    private static void inFront(UsageStatsManager usage, String... packages) {
        for (String pkg : packages) {
            shadowOf(usage).addEvent(pkg, System.currentTimeMillis() - 1, UsageEvents.Event.ACTIVITY_RESUMED); // before the check
            idleFor(1000);
        }
    }

    private static SharedPreferences lockPrefs() {
        // Mode 0 is MODE_PRIVATE; the name must match the app's lock preferences.
        return app().getSharedPreferences("app_lock_sp", 0);
    }

    private static ResolveInfo info(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        return info;
    }

    // runs the service the app last started, as the system would
    private static Object run(Class<? extends Service> type) {
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Creates the service, delivers one start with flags 0 and start id 1, and returns the
        // instance.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    // from the unlocked lock screen through the main screen's menu
    private static Activity settings(Activity unlocked) {
        // The main screen must be the next started activity, so the unlock must have just
        // succeeded.
        shadowOf(next(MainScreenActivity.class)).clickMenuItem(R.id.setting);
        return next(SettingActivity.class);
    }
}
