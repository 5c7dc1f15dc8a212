package com.uc.galleryvault.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uc.galleryvault.Model.GalleryDetails;

import java.util.ArrayList;

/**
 * Pager of the intruder photos, each page decoded from the photo's file.
 */
public class Wrong_Password_Image_Adapter extends SlidingImage_Adapter {

    public Wrong_Password_Image_Adapter(Context context, ArrayList<GalleryDetails> imageDetails) {
        super(context, imageDetails);
    }

    @Override
    protected Bitmap getPageBitmap(GalleryDetails item) {
        return BitmapFactory.decodeFile(item.getImageOrignalPath());
    }
}
