package com.uc.galleryvault.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.Utils.Utils;

import java.util.ArrayList;

/**
 * Pager of full-screen images, one page per item, decoded from the item's stored bytes.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private Context context;
    private ArrayList<GalleryDetails> imageDetails;

    public SlidingImage_Adapter(Context context, ArrayList<GalleryDetails> imageDetails) {
        this.context = context;
        this.imageDetails = imageDetails;
    }

    // The picture a page shows.
    protected Bitmap getPageBitmap(GalleryDetails item) {
        return Utils.getImage(item.getImageByte());
    }

    @Override
    public int getCount() {
        return imageDetails.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(getPageBitmap(imageDetails.get(position)));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
