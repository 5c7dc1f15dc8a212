package com.uc.galleryvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** Does the host's part in the tests: starts what the app asks to start, and taps as a finger would. */
public final class AppHost {

    private AppHost() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app at its launcher, lets the splash route, and returns the screen it reached. */
    static Activity launch() {
        // setup takes the splash through create, start and resume.
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Polls every 50 ms and gives up after 10 s of wall-clock time. next then fails if nothing
        // was started.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(app()).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            SystemClock.sleep(50);
        }
        return next(null);
    }

    /**
     * Starts the next activity of the app's that was asked for, passing over the system's own
     * (a permission request); checks its class when one is given.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> expected) {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        assertNotNull("no activity was started", intent);
        String name = intent.getComponent().getClassName();
        if (expected != null) {
            assertEquals(expected.getName(), name);
        }
        try {
            Class<T> type = (Class<T>) Class.forName(name);
            // Built with the started intent, so its extras reach the new activity.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the tasks the new screen posted during setup.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent nextIntent() {
        // Takes the intent off the queue, so next() no longer sees it.
        return shadowOf(app()).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the PIN keypad's digit keys. */
    static Activity enter(Activity pinScreen, String digits) {
        ArrayList<View> keys = new ArrayList<>();
        for (char digit : digits.toCharArray()) {
            pinScreen.findViewById(R.id.pin_lock_view).findViewsWithText(keys, "" + digit, View.FIND_VIEWS_WITH_TEXT);
            keys.remove(0).performClick();
        }
        idle();
        return pinScreen;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** A finger's tap on a view, as touch events on the parent that holds it. */
    static void tap(ViewGroup parent, View child, boolean longPress) {
        // The child's centre in the parent's coordinates, since getLeft and getTop are relative to
        // the parent.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // One second of looper time is longer than the long-press timeout, so the press turns
            // into a long press.
            idleFor(1000);
        }
        // The same downTime ties this up event to the down event of the same gesture.
        parent.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Lays out the screen at the display's size, as the window does. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exactly 480 x 800 px, laid out at the origin.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }
}
