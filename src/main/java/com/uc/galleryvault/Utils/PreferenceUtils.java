/*
 * Static wrappers over the app's default SharedPreferences. They store the PIN, the drawn pattern,
 * the lock type and the "flag" and "done" booleans, and they also offer generic string and boolean
 * access. Every getter reads from getDefaultSharedPreferences and every setter opens a new editor
 * and calls apply. A write is therefore saved to disk in the background, but a read right after it
 * already sees the new value in memory.
 */
package com.uc.galleryvault.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {

    /**
     * These strings are the names stored on disk, so renaming one leaves values saved under the
     * old name unread.
     */
    public static String KEY_PIN = "pin_password";
    public static String KEY_PATTERN = "pattern_password";
    public static String KEY_LOCK_TYPE = "locktype";

    private PreferenceUtils() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPIN(Context context) {
        // With no PIN saved this returns "0", while the pattern below defaults to an empty string.
        return getPreferences(context).getString(KEY_PIN, "0");
    }

    public static void setPIN(Context context, String pin) {
        getEditor(context)
                .putString(KEY_PIN, pin).apply();
    }

    public static String getPATTERN(Context context) {
        return getPreferences(context).getString(KEY_PATTERN, "");
    }

    public static void setPATTERN(Context context, String pattern) {
        getEditor(context)
                .putString(KEY_PATTERN, pattern).apply();
    }

    public static String getLockType(Context context) {
        // Returns "0" when no lock type has ever been stored.
        return getPreferences(context).getString(KEY_LOCK_TYPE, "0");
    }

    public static void setLockType(Context context, String lockType) {
        getEditor(context)
                .putString(KEY_LOCK_TYPE, lockType).apply();
    }

    public static boolean getPinFlag(Context context) {
        // Read under the plain key "flag", not a KEY_ constant, and true until setPinFlag stores
        // false.
        return getPreferences(context).getBoolean("flag", true);
    }

    public static void setPinFlag(Context context, boolean flag) {
        getEditor(context)
                .putBoolean("flag", flag).apply();
    }

    public static boolean getDone(Context context) {
        // Also true by default, so it reads true until setDone(false) is called.
        return getPreferences(context).getBoolean("done", true);
    }

    public static void setDone(Context context, boolean done) {
        getEditor(context)
                .putBoolean("done", done).apply();
    }

    /**
     * Generic read; defVal is returned only when the key is absent.
     */
    public static String getString(String key, String defVal, Context context) {
        return getPreferences(context).getString(key, defVal);
    }

    public static void putString(String key, String val, Context context) {
        getEditor(context).putString(key, val).apply();
    }

    public static boolean getBoolean(String key, boolean defVal, Context context) {
        return getPreferences(context).getBoolean(key, defVal);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static void remove(String key, Context context) {
        getEditor(context).remove(key).apply();
    }

    public static void clear(Context context) {
        // Removes every key in the file, including the PIN, pattern and lock type.
        getEditor(context).clear().apply();
    }

}
