package com.uc.galleryvault.Utils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.uc.galleryvault.AppLock.activities.utils.SpUtil;
import com.uc.galleryvault.ApplicationOwnGallery;

/**
 * The manifest's application: sets up the shared ImageLoader and the app-lock preferences.
 */
public class MyApplication extends ApplicationOwnGallery {

    /**
     * Set in onCreate, so it is null before the application has been created.
     */
    private static MyApplication mInstance;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        imageLoader = ImageLoader.getInstance();
        // ImageLoader must be initialised before any load call, so this runs first in the
        // application's start.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        SpUtil.getInstance().init(this);
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
