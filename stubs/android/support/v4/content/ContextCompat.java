// Small stand-in for the support library's ContextCompat (support-v4): hands on to the
// framework Context methods.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        // Needs API 23, unlike the library's fallback for older versions.
        return context.getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
