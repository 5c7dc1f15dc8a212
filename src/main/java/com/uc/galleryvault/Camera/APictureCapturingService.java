package com.uc.galleryvault.Camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.util.SparseIntArray;
import android.view.Surface;

public abstract class APictureCapturingService {

    final Context context;
    final CameraManager manager;
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    private final Activity activity;

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    APictureCapturingService(final Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.manager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
    }

    int getOrientation() {
        final int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        return ORIENTATIONS.get(rotation);
    }

    public abstract void startCapturing(final PictureCapturingListener listener);

}
