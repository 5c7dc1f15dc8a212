// Small stand-in for HiddenCameraActivity of the hidden camera library (com.androidhiddencamera).
// The camera is a device, so a picture is one solid colour written as a JPEG to the app's cache;
// without the camera permission, or before the camera is started, it reports the error instead.
package com.androidhiddencamera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class HiddenCameraActivity extends AppCompatActivity {
    private static final int ERROR_CAMERA_OPEN_FAILED = 1122;
    private static final int ERROR_IMAGE_WRITE_FAILED = 9854;
    private static final int ERROR_CAMERA_PERMISSION_NOT_AVAILABLE = 5472;

    private CameraConfig mCameraConfig;

    protected void startCamera(CameraConfig cameraConfig) {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            onCameraError(ERROR_CAMERA_PERMISSION_NOT_AVAILABLE);
            return;
        }
        mCameraConfig = cameraConfig;
    }

    protected void takePicture() {
        if (mCameraConfig == null) {
            onCameraError(ERROR_CAMERA_OPEN_FAILED);
            return;
        }
        Bitmap picture = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.DKGRAY);
        File imageFile;
        try {
            imageFile = File.createTempFile("IMG_", ".jpg", getCacheDir());
            FileOutputStream out = new FileOutputStream(imageFile);
            try {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            onCameraError(ERROR_IMAGE_WRITE_FAILED);
            return;
        } finally {
            picture.recycle();
        }
        // This runs before takePicture returns, while the library delivers the picture later from
        // the camera's callback.
        onImageCapture(imageFile);
    }

    public abstract void onImageCapture(File imageFile);

    public abstract void onCameraError(int errorCode);
}
