// Small stand-in for the support library's ActivityCompat (support-v4). It takes the place of
// r7's class of this name with only what the app uses: the runtime permission request, handed on
// to the framework Activity.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Needs API 23; the library also serves older versions.
        activity.requestPermissions(permissions, requestCode);
    }
}
