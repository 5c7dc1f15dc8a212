package com.uc.galleryvault.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {

    // Decodes image bytes as stored in the database.
    public static Bitmap getImage(byte[] image) {
        // Returns null when the bytes are not a decodable image. A null array throws.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }
}
