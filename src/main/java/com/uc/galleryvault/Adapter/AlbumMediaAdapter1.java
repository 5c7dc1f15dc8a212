/*
 * Binds MediaObject entries to RecyclerView cells, loading each existing file into the thumbnail.
 * A cell is marked as selected when its entry is in a second list supplied by the caller. Both
 * lists are held by reference and the adapter never adds to or removes from either. The caller
 * changes what is shown by editing its own lists and then notifying the adapter.
 */
package com.uc.galleryvault.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uc.galleryvault.Model.MediaObject;
import com.uc.galleryvault.R;
import com.uc.galleryvault.Utils.MyApplication;

import java.io.File;
import java.util.ArrayList;

public class AlbumMediaAdapter1 extends RecyclerView.Adapter<AlbumMediaAdapter1.MyViewHolder> {

    public ArrayList<MediaObject> imageDetails = new ArrayList<>();


    public ArrayList<MediaObject> selected_usersList = new ArrayList<>();

    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    /**
     * Built in the constructor with the nophotos drawable for loading, empty-URI and failed
     * states, and with the view reset before each load.
     */
    DisplayImageOptions options;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * mark shows selection; v is the cell root whose background is recoloured.
         */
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

    public AlbumMediaAdapter1(Context mContext, ArrayList<MediaObject> imageList, ArrayList<MediaObject> selList) {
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


        // Inflated with attachToRoot false so the parent's layout params apply while RecyclerView
        // adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cst_folder_image, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String imagePath= imageDetails.get(position).getPath();


        if (imagePath != null && !imagePath.equals("") && new File(imagePath).exists())
            imageLoader.getInstance().displayImage("file://"+imagePath, holder.img);


        // contains uses the model's equals. Both branches set background and mark, because a
        // recycled holder would otherwise keep the previous item's selection look.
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
