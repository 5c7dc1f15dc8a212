package com.uc.galleryvault;

import android.app.Application;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Keeps the display size and density for layout sums such as AlbumMediaAdapter's cell width.
 */
public class ApplicationOwnGallery extends Application {

    public static Point displaySize = new Point();
    public static float density = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;
        displaySize.x = metrics.widthPixels;
        displaySize.y = metrics.heightPixels;
    }

    // dp to pixels, rounded up: 4dp at density 3 gives 12.
    public static int dp(float value) {
        return (int) Math.ceil(density * value);
    }
}
