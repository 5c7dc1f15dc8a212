/*
 * Feeds a grid of media thumbnails from a list of MediaObject entries, loading each file path
 * through Universal Image Loader and showing a placeholder drawable when the path is empty or the
 * file is gone. The constructor builds the display options and initializes the shared ImageLoader
 * before any cell is bound. The removal methods delete the backing file and drop the entry from
 * the list. Selection is tracked separately, as a SparseBooleanArray keyed by grid position.
 */
package com.uc.galleryvault.Adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.uc.galleryvault.ApplicationOwnGallery;
import com.uc.galleryvault.Model.GalleryPhotoAlbum;
import com.uc.galleryvault.Model.MediaObject;
import com.uc.galleryvault.PhotosActivity;
import com.uc.galleryvault.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * To set All Images List in gridview to show particular
 * folder images
 */
public class AlbumMediaAdapter extends BaseFragmentAdapter {

    private LayoutInflater layoutInflater;
    private int columnIndex;
    private Context mContext;
    private int AlbummID = 0;
    /**
     * Replaced in the constructor by a width computed from the display size.
     */
    private int itemWidth = 100;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    ArrayList<MediaObject> allImages = new ArrayList<>();
    /**
     * Holds only positions that are selected, so its size is the selected count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    boolean selectChk;

    /**
     * View holder to store each item data
     */
    static public class viewHolder {
        /**
         * Views looked up once per inflated cell and reused when the cell is recycled.
         */
        public ImageView imgThumb;
        public TextView videoDuration;
        public CheckBox album_image_check;
        public MediaObject object;
        public int position;
    }



    /**
     * The list is kept by reference, so removals through this adapter also change the caller's
     * list.
     */
    public AlbumMediaAdapter(Context context, ArrayList<MediaObject> allImagesList) {

        mContext = context;

        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Loading, empty-URI and failed states all show the nophotos drawable, and EXIF
        // orientation is applied when decoding.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.nophotos)
                .showImageForEmptyUri(R.drawable.nophotos)
                .showImageOnFail(R.drawable.nophotos).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true).build();
        ImageLoaderConfiguration config = ImageLoaderConfiguration
                .createDefault(mContext);
        // The library ignores a second init while already initialized, so constructing another
        // adapter keeps the first configuration.
        imageLoader.init(config);

        // Two columns with three 4dp gaps: if dp(4.0f) returns 12 on a 1080-pixel-wide display,
        // the result is (1080 - 36) / 2 = 522.
        itemWidth = (ApplicationOwnGallery.displaySize.x - ApplicationOwnGallery.dp(4.0f) * 3) / 2;

        allImages = allImagesList;
        mSelectedItemsIds = new SparseBooleanArray();
    }



    @Override
    public int getCount() {
        return allImages.size();
    }

    @Override
    public MediaObject getItem(int position) {
        // Out-of-range positions, including any position on an empty list, return null instead of
        // throwing.
        if (position >= 0 && position < getCount()) {
            return allImages.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public List<GalleryPhotoAlbum> getMyList() {
        return PhotosActivity.arrayListAlbums;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final viewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new viewHolder();
            view = layoutInflater.inflate(R.layout.list_item_gallery, parent, false);
            holder.imgThumb = (ImageView) view.findViewById(R.id.imgThumbnail);
            holder.videoDuration = (TextView) view.findViewById(R.id.txtDuration);
            holder.album_image_check=(CheckBox) view.findViewById(R.id.album_image_check);
            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        // Setting the placeholder explicitly also replaces an image left over from the recycled
        // cell.
        holder.imgThumb.setTag(position);
        String imagePath = allImages.get(position).getPath();

        if (imagePath != null && !imagePath.equals("") && new File(imagePath).exists()) {
            imageLoader.getInstance().displayImage("file://" + imagePath,
                    holder.imgThumb, options);


        } else {
            holder.imgThumb.setImageResource(R.drawable.nophotos);
        }



        return view;
    }

    /**
     * The entry leaves the list even when the file is missing or delete() returns false; the
     * outcome is only printed.
     */
    public void removeMediaObjectItem(MediaObject mediaObject) {

        File fdelete = new File(mediaObject.getMediaUri().getPath());
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                System.out.println("file Deleted :" + mediaObject.getMediaUri().getPath());

            } else {
                System.out.println("file not Deleted :" + mediaObject.getMediaUri().getPath());
            }
        }
        notifyDataSetChanged();
        removeItem(mediaObject);
    }


    public void removeItem(MediaObject mediaObject) {

        // ArrayList.remove(Object) removes the first entry equal to the argument and does nothing
        // if none matches.
        allImages.remove(mediaObject);
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // get returns false for a position never stored, so an unselected position becomes
        // selected.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // A new array is assigned rather than the old one cleared, so a reference taken earlier
        // from getSelectedIds keeps its entries.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        // False values are deleted instead of stored, keeping size() equal to the number of
        // selected positions.
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, so callers see later toggles until removeSelection replaces it.
        return mSelectedItemsIds;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
