package com.uc.galleryvault;

import static android.view.MotionEvent.*;
import static com.uc.galleryvault.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.PatternClass.PatternView;
import com.uc.galleryvault.Utils.PreferenceUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Covers choosing, setting, changing and confirming the pattern lock.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    // SHA-1 of the cell bytes {0,1,2,5}
    static final String L = "101b2a675e9fb9546336d5b9ef70418b594184f4";
    private final GalleryDetails row = new GalleryDetails();
    private DBHelper db;

    @Before
    public void pinSet() {
        db = new DBHelper(app());
        row.setPin("1234");
        db.insertPin(row);
        // store() updates through this row, taken as id 1, the first row in a fresh table.
        row.setId(1);
    }

    @Test
    public void chooseInSettings() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        enter(launch(), "1234");
        shadowOf(next(MainScreenActivity.class)).clickMenuItem(R.id.setting);
        Activity s = next(SettingActivity.class);
        // With no pattern stored, choosing Pattern opens the setup screen.
        choose(s, R.id.pattern_lock, "1", "Pattern");
        assertTrue(next(SetMainPetternActivity.class).getIntent().getBooleanExtra("set_pattern", false));
        choose(s, R.id.pin_lock, "0", "Password");
        store(L);
        choose(s, R.id.pattern_lock, "1", "Pattern");
        // Once a pattern is stored, choosing Pattern again opens nothing.
        assertNull(nextIntent());
    }

    @Test
    public void setPattern() {
        PreferenceUtils.setLockType(app(), "1");
        Activity set = launch();
        assertTrue(set instanceof SetMainPetternActivity);
        draw(set, 0, 1, 2);
        // Fewer than 4 dots is rejected.
        assertWrong(set, "Connect at least 4 dots. Try again.");
        draw(set, 0, 3, 6, 7);
        draw(set, 0, 1, 2, 5);
        // A second draw that differs from the first is rejected, and drawing starts over.
        assertWrong(set, "Patterns did not match. Draw again.");
        draw(set, 0, 1, 2, 5);
        assertEquals("Pattern recorded. Draw it again to confirm.", text(set, R.id.pattern_message));
        draw(set, 0, 1, 2, 5);
        assertEquals(L, stored());
        shadowOf(next(MainScreenActivity.class)).clickMenuItem(R.id.setting);
        assertTrue(set.isFinishing());

        click(next(SettingActivity.class), R.id.set_pattern);
        Activity change = next(SetMainPetternActivity.class);
        draw(change, 0, 3, 6, 7);
        draw(change, 0, 3, 6, 7);
        assertEquals("06cf96f30a7283ff7258fcef5cf587ed51156c37", stored()); // {0,3,6,7}
        assertEquals("Pattern changed!", toast());
        assertTrue(change.isFinishing());
        assertNull(nextIntent());
    }

    @Test
    public void confirmAtStart() {
        PreferenceUtils.setLockType(app(), "1");
        store(L);
        Activity confirm = launch();
        assertTrue(confirm instanceof SampleConfirmPatternActivity);
        // The same cells in reverse order are wrong, because the order counts.
        draw(confirm, 5, 2, 1, 0);
        assertWrong(confirm, "Wrong pattern, try again.");
        idleFor(1000);
        // After a second, the wrong pattern is cleared from the view.
        assertTrue(((PatternView) confirm.findViewById(R.id.pattern_view)).getPattern().isEmpty());
        assertNull(nextIntent());
        assertFalse(confirm.isFinishing());
        draw(confirm, 0, 1, 2, 5);
        next(MainScreenActivity.class);
        assertTrue(confirm.isFinishing());
    }

    private void store(String pattern) {
        row.setPattern(pattern);
        db.updatePatternPassword(row);
    }

    private String stored() {
        return db.retreivePasswordFromDB().get(0).getPattern();
    }

    private static void choose(Activity s, int radio, String type, String label) {
        click(s, R.id.lock_type);
        click(dialog(), radio);
        assertEquals(type, PreferenceUtils.getLockType(s));
        assertEquals(label, text(s, R.id.lock_type_text));
    }

    private static void assertWrong(Activity a, String text) {
        assertEquals(text, text(a, R.id.pattern_message));
        assertEquals(PatternView.DisplayMode.Wrong, ((PatternView) a.findViewById(R.id.pattern_view)).getDisplayMode());
    }

    // draw serves SettingsTest too
    /** A finger from cell to cell (row * 3 + column) on the pattern view. */
    static Activity draw(Activity a, int... cells) {
        PatternView v = a.findViewById(R.id.pattern_view);
        if (v.getWidth() == 0) {
            layout(a);
        }
        // c is the side of one cell in a square 3 × 3 grid centred in the view. Example: in a 300
        // × 300 view c is 100, so cell 5 (row 1, column 2) is touched at (250, 150).
        float w = v.getWidth(), h = v.getHeight(), c = Math.min(w, h) / 3;
        for (int i = 0; i <= cells.length; i++) {
            int n = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? ACTION_DOWN : i < cells.length ? ACTION_MOVE : ACTION_UP;
            v.dispatchTouchEvent(obtain(0, 0, action, (w - 3 * c) / 2 + c * (n % 3 + .5f), (h - 3 * c) / 2 + c * (n / 3 + .5f), 0));
        }
        idle();
        return a;
    }
}
