package com.uc.galleryvault.AppLock.activities.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app-lock settings, kept in their own preferences file "app_lock_sp". init must run first
 * (MyApplication does it).
 */
public class SpUtil {

    private static SpUtil instance;
    private SharedPreferences mSp;

    public static SpUtil getInstance() {
        if (instance == null) {
            instance = new SpUtil();
        }
        return instance;
    }

    public void init(Context context) {
        mSp = context.getSharedPreferences("app_lock_sp", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putStringSet(String key, Set<String> values) {
        mSp.edit().putStringSet(key, values).apply();
    }

    // An empty set when nothing is saved under the key.
    public Set<String> getStringSet(String key) {
        return mSp.getStringSet(key, new HashSet<String>());
    }
}
