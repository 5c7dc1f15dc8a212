/*
 * Shows the items of one folder in a RecyclerView. Photos are drawn from the byte arrays held in
 * each GalleryDetails, and videos are loaded from their paths through Glide. The type string given
 * at construction picks the photo or video branch for every cell, and the flgHidden flag picks
 * which of two layouts is inflated. Selection comes from a list owned by the caller, which the
 * adapter only reads; entries in it get a highlighted background and a visible mark.
 */
package com.uc.galleryvault.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.R;
import com.uc.galleryvault.Utils.ConstantClass;
import com.uc.galleryvault.Utils.MyApplication;
import com.uc.galleryvault.Utils.Utils;

import java.util.ArrayList;

public class FolderImageAdapter extends RecyclerView.Adapter<FolderImageAdapter.MyViewHolder> {

    public ArrayList<GalleryDetails> imageDetails = new ArrayList<>();
    /**
     * Compared with ConstantClass.PHOTO ignoring case; any other value is bound as video.
     */
    String type = "";
    public ArrayList<GalleryDetails> selected_usersList = new ArrayList<>();
    /**
     * Set from flgHidden; chooses the inflated layout and whether photos touch the play button.
     */
    boolean flg = false;
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    DisplayImageOptions options;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img, mark, playbutton;
        View v;

        public MyViewHolder(View v) {
            super(v);
            this.v = v;
            img = (ImageView) v.findViewById(R.id.img);
            mark = (ImageView) v.findViewById(R.id.mark);
            playbutton = (ImageView) v.findViewById(R.id.playbutton);

        }
    }

    private Context mContext;

    public FolderImageAdapter(Context mContext, ArrayList<GalleryDetails> imageList, ArrayList<GalleryDetails> selList, String type, boolean flgHidden) {
        this.mContext = mContext;
        imageDetails = imageList;
        this.selected_usersList = selList;
        this.type = type;
        this.flg = flgHidden;

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.nophotos)
                .showImageOnFail(R.drawable.nophotos)
                .showImageOnLoading(R.drawable.nophotos)
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;
        // The holder looks up img, mark and playbutton in either layout and binding uses them, so
        // both layouts need those ids.
        if (flg) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cst_wrong_password, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cst_folder_image, parent, false);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (type.equalsIgnoreCase(ConstantClass.PHOTO)) {

            // With flg set, a photo cell leaves the play button as its layout defines it.
            if (!flg) {
                holder.playbutton.setVisibility(View.GONE);
            }

            // The photo comes from the bytes stored in the model rather than from a file path.
            Bitmap bmp = Utils.getImage(imageDetails.get(position).getImageByte());
            holder.img.setImageBitmap(bmp);

        } else {
            // Video cells always show the play button; Glide loads the path asynchronously and
            // replaces any earlier request on the same ImageView.
            holder.playbutton.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(imageDetails.get(position).getPath()).into(holder.img);
        }

        // contains relies on GalleryDetails.equals. Both branches set the background and mark so
        // that recycled holders do not keep the previous item's state.
        if (selected_usersList.contains(imageDetails.get(position))) {
            holder.v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_blue));
            holder.mark.setVisibility(View.VISIBLE);
        } else {
            holder.v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.mark.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return imageDetails.size();
    }
}
