package com.uc.galleryvault;

import static com.uc.galleryvault.AppHost.enter;
import static com.uc.galleryvault.AppHost.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinLockTest {
    /**
     * Must equal the question list's item at position 1, which the setup and forgot-PIN tests
     * select and then expect to match.
     */
    static final String Q = "In which city were you born?";
    final DBHelper db = new DBHelper(AppHost.app());

    /** Enters digits; true when the keypad is moved sideways 100 ms later. */
    static boolean shakes(Activity pin, String digits) {
        // With frames paused, the animation moves only as the clock does, so the keypad is read
        // 100 ms (5 × 20 ms) into the shake rather than after it settles.
        ShadowChoreographer.setPaused(true);
        enter(pin, digits);
        for (int frame = 0; frame < 5; frame++) {
            AppHost.idleFor(20);
        }
        ShadowChoreographer.setPaused(false);
        // Any sideways offset means the shake animation ran.
        return pin.findViewById(R.id.pin_lock_view).getTranslationX() != 0f;
    }

    /** The camera is granted unless a test refuses it. */
    @Before
    public void grantCamera() {
        // Each test starts with the camera so a wrong PIN can take an intruder photo; one test
        // denies it later.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Picks an item of the screen's toolbar menu. */
    static void menu(Activity screen, int id) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        AppHost.idle();
    }

    /**
     * Counts the activated indicator dots, one per digit entered so far.
     */
    static int dots(Activity pin) {
        ViewGroup dots = pin.findViewById(R.id.indicator_dots);
        int n = 0;
        for (int i = 0; i < dots.getChildCount(); i++) {
            n += dots.getChildAt(i).isActivated() ? 1 : 0;
        }
        return n;
    }

    /**
     * Stores the PIN and, separately, the question Q with the answer "Paris".
     */
    static void storePin(String pin) {
        GalleryDetails row = new GalleryDetails();
        row.setPin(pin);
        row.setQuestion(Q);
        row.setAnswer("Paris");
        new DBHelper(AppHost.app()).insertPin(row);
        new DBHelper(AppHost.app()).insertSecurityQuestion(row);
    }

    @Test
    public void firstSetupStoresPinAndQuestion() {
        Activity pin = AppHost.launch();
        enter(pin, "123");
        assertEquals(3, dots(pin));
        // The fourth digit completes the PIN, so the dots clear and the title asks for the
        // confirmation.
        enter(pin, "4");
        assertEquals(0, dots(pin));
        assertEquals(pin.getString(R.string.pinlock_secondPin), text(pin, R.id.title));
        // 5678 differs from 1234, so the keypad shakes, the title asks to try again and no screen
        // is started.
        assertTrue(shakes(pin, "5678"));
        assertEquals(pin.getString(R.string.pinlock_tryagain), text(pin, R.id.title));
        assertNull(AppHost.nextIntent());
        // After a mismatch setup starts over: 5678 becomes the first PIN and is then confirmed.
        enter(pin, "5678");
        assertEquals(pin.getString(R.string.pinlock_secondPin), text(pin, R.id.title));
        enter(pin, "5678");

        SecurityQuestionActivity sq = AppHost.next(SecurityQuestionActivity.class);
        AppHost.click(sq, R.id.donebtn);
        assertEquals("Please enter answer.", AppHost.toast());
        // A refused answer leaves the PIN unsaved; both rows are written only when the question is
        // done.
        assertEquals(0, db.retreivePasswordFromDB().size());
        ((Spinner) sq.findViewById(R.id.sp)).setSelection(1);
        ((TextView) sq.findViewById(R.id.answer)).setText("Paris");
        AppHost.click(sq, R.id.donebtn);
        assertEquals("5678", db.retreivePasswordFromDB().get(0).getPin());
        assertEquals(Q, db.retreiveAllQuestionFromDB().get(0).getQuestion());
        assertEquals("Paris", db.retreiveAllQuestionFromDB().get(0).getAnswer());
        AppHost.next(MainScreenActivity.class);
    }

    @Test
    public void unlockAndIntruderPhoto() throws Exception {
        storePin("1234");
        Activity pin = AppHost.launch();
        assertEquals(View.VISIBLE, pin.findViewById(R.id.toolbar).getVisibility());
        assertTrue(shakes(pin, "1111"));
        // A wrong PIN vibrates for 500 ms.
        assertEquals(500, shadowOf((Vibrator) pin.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(pin.getString(R.string.pinlock_wrongpin), text(pin, R.id.attempts));
        assertEquals(0, dots(pin));
        assertNull(AppHost.nextIntent());
        // One wrong attempt stores one intruder photo under external storage.
        ArrayList<GalleryDetails> photos = db.retreiveForgotImageFromDB();
        assertEquals(1, photos.size());
        File photo = new File(photos.get(0).getImageOrignalPath());
        assertTrue(photo.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        // JPEG files begin with the byte 0xFF.
        assertEquals((byte) 0xFF, Files.readAllBytes(photo.toPath())[0]); // JPEG
        enter(pin, "1234");
        AppHost.next(MainScreenActivity.class);

        // The camera permission asked for at the start is refused.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.CAMERA);
        pin = AppHost.launch();
        assertEquals(101, shadowOf(pin).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED.
        pin.onRequestPermissionsResult(101, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        assertEquals("Camera permission denied.", AppHost.toast());
        enter(pin, "1111");
        // With the camera denied, a wrong PIN adds no photo, so the count stays at 1.
        assertEquals(1, db.retreiveForgotImageFromDB().size());
    }

    @Test
    public void forgotPinSetsNewPin() {
        storePin("1234");
        Activity pin = AppHost.launch();
        menu(pin, R.id.forgot_password);
        Dialog d = AppHost.dialog();
        AppHost.click(d, R.id.done);
        assertEquals("Please enter answer.", AppHost.toast());
        // The answer is right but belongs to Q, so it is refused.
        AppHost.type(d, R.id.answer, "Paris"); // the spinner shows another question
        AppHost.click(d, R.id.done);
        assertEquals("Please enter valid question and answer.", AppHost.toast());
        ((Spinner) d.findViewById(R.id.sp)).setSelection(1);
        AppHost.type(d, R.id.answer, "Rome");
        AppHost.click(d, R.id.done);
        assertEquals("Please enter valid question and answer.", AppHost.toast());
        assertNull(AppHost.nextIntent());
        AppHost.type(d, R.id.answer, "Paris");
        AppHost.click(d, R.id.done);

        Activity reset = AppHost.next(SetPinActivity.class);
        // The new PIN and its confirmation in one go.
        enter(reset, "56785678");
        AppHost.next(MainScreenActivity.class);
        assertEquals(1, db.retreivePasswordFromDB().size());
        assertEquals("5678", db.retreivePasswordFromDB().get(0).getPin());

        pin = AppHost.launch();
        // The old PIN no longer unlocks.
        enter(pin, "1234");
        assertNull(AppHost.nextIntent());
        enter(pin, "5678");
        AppHost.next(MainScreenActivity.class);
    }
}
