/*
 * Fills a RecyclerView from a GalleryDetails list, inflating the cst_wrong_password layout for
 * every cell. Each bind hides the play button and loads the entry's original path through Glide.
 * The lists are stored by reference, so changes the caller makes to them, followed by a notify
 * call, show up in the cells.
 */
package com.uc.galleryvault.Adapter;

import android.content.Context;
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
import com.uc.galleryvault.Utils.MyApplication;

import java.util.ArrayList;

public class FolderImageAdapterZAd extends RecyclerView.Adapter<FolderImageAdapterZAd.MyViewHolder> {

    /**
     * Same list object the caller passed in, not a copy.
     */
    public ArrayList<GalleryDetails> imageDetails = new ArrayList<>();


    public ArrayList<GalleryDetails> selected_usersList = new ArrayList<>();

    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    /**
     * Built in the constructor with the nophotos drawable for loading, empty-URI and failed
     * states.
     */
    DisplayImageOptions options;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img,mark,playbutton;
        View v;

        public MyViewHolder(View v) {
            super(v);
            this.v=v;
            img = (ImageView) v.findViewById(R.id.img);
            mark=(ImageView) v.findViewById(R.id.mark);
            playbutton=(ImageView)v.findViewById(R.id.playbutton);

        }
    }

    private Context mContext;

    public FolderImageAdapterZAd(Context mContext, ArrayList<GalleryDetails> imageList, ArrayList<GalleryDetails> selList) {
        this.mContext = mContext;
        imageDetails = imageList;
        this.selected_usersList = selList;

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


        // One layout for every view type, with attachToRoot false so RecyclerView adds the view.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cst_wrong_password, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Hidden on each bind, so a recycled holder never shows the play button.
        holder.playbutton.setVisibility(View.GONE);

        // Reads getImageOrignalPath rather than getPath. Glide cancels any earlier load into this
        // ImageView, so a recycled cell does not receive a stale image.
        Glide.with(mContext).load(imageDetails.get(position).getImageOrignalPath()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // Count follows the caller's list, so the caller must notify after changing it.
        return imageDetails.size();
    }
}
