package com.uc.galleryvault.AppLock.activities.services;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the app-lock services.
 */
public class BackgroundManager {

    private static BackgroundManager instance;
    private Context mContext;

    public static BackgroundManager getInstance() {
        if (instance == null) {
            instance = new BackgroundManager();
        }
        return instance;
    }

    // Keeps the application context, so the calling activity is not held after it finishes.
    public BackgroundManager init(Context context) {
        mContext = context.getApplicationContext();
        return this;
    }

    public void startService(Class<?> serviceClass) {
        mContext.startService(new Intent(mContext, serviceClass));
    }
}
