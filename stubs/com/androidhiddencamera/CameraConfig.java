// Small stand-in for CameraConfig of the hidden camera library (com.androidhiddencamera): holds
// the settings the app's builder calls make.
package com.androidhiddencamera;

import android.content.Context;

public class CameraConfig {
    private int mFacing;
    private int mResolution;
    private int mImageFormat;
    private int mImageRotation;

    /** The context is not needed by this stand-in. */
    public Builder getBuilder(Context context) {
        return new Builder();
    }

    public class Builder {

        public Builder setCameraFacing(int facing) {
            mFacing = facing;
            return this;
        }

        public Builder setCameraResolution(int resolution) {
            mResolution = resolution;
            return this;
        }

        public Builder setImageFormat(int imageFormat) {
            mImageFormat = imageFormat;
            return this;
        }

        public Builder setImageRotation(int imageRotation) {
            mImageRotation = imageRotation;
            return this;
        }

        public CameraConfig build() {
            return CameraConfig.this;
        }
    }
}
