/*
 * Shows the photos or videos of one album and returns the file paths the user picks. The album is
 * taken by the "pos" intent index from PhotosActivity.arrayListAlbums, and its media type decides
 * whether the image or the video store is queried by bucket name, newest first. Rows whose file
 * still exists become MediaObjects in the static allMedia list, which an AlbumMediaAdapter shows
 * in the static grid. The grid uses modal multi-choice, and each check change is mirrored into the
 * adapter's selection. The done action reads that selection back as paths and returns them with
 * RESULT_OK.
 */
package com.uc.galleryvault;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.uc.galleryvault.Adapter.AlbumMediaAdapter;
import com.uc.galleryvault.Model.MediaObject;
import com.uc.galleryvault.Utils.MediaType;
import com.uc.galleryvault.Utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class AlbumActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of this activity and outlives each one.
     */
    public static GridView mGridView;
    private Cursor mPhotoCursor = null;
    private Cursor mVideoCursor = null;
    private AlbumMediaAdapter mAdapter;
    /**
     * Rebuilt by each successful load, and read by the select-all action for its item count.
     */
    public static ArrayList<MediaObject> allMedia;
    /**
     * Index into PhotosActivity.arrayListAlbums, read from the "pos" extra and defaulting to 0.
     */
    int pos = 0;
    /**
     * When true, the next select-all press checks every item; when false, it unchecks them.
     */
    boolean setCheck = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mGridView = (GridView) findViewById(R.id.gridview);
        pos = getIntent().getIntExtra("pos", 0);

        // Both branches title the bar with the bucket name; only the query differs.
        if (PhotosActivity.arrayListAlbums.get(pos).getMediaType().equals(MediaType.PHOTO)) {
            getSupportActionBar().setTitle(PhotosActivity.arrayListAlbums.get(pos).getBucketName());
            initPhotoImages(PhotosActivity.arrayListAlbums.get(pos).getBucketName());
        } else {
            getSupportActionBar().setTitle(PhotosActivity.arrayListAlbums.get(pos).getBucketName());
            initVideoImages(PhotosActivity.arrayListAlbums.get(pos).getBucketName());
        }

//set check box for select multiple item
        mGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        mGridView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

                // For example, with three items checked the title reads "3 Selected".
                mode.setTitle(mGridView.getCheckedItemCount() + " Selected");
                // Keeps the adapter's selection in step with the grid, because the done action
                // reads the adapter, not the grid.
                mAdapter.toggleSelection(position);
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                mode.getMenuInflater().inflate(R.menu.multiple_delete, menu);
                //Hide the toolbar at the top of the screen on selection of multiple item
                toolbar.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                // Returning false tells the framework the menu was not changed here.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.selectAll:

                        // The icon is replaced on every press, whether this press selects or
                        // clears.
                        item.setIcon(getResources().getDrawable(R.drawable.un_select));
                        int cnt = allMedia.size();
                        // if true then select all item and vice versa
                        if (setCheck) {

                            // The adapter's selection is cleared first because each setItemChecked
                            // call that changes a state goes back through
                            // onItemCheckedStateChanged, which toggles the adapter entry.
                            mAdapter.removeSelection();
                            for (int i = 0; i < cnt; i++) {
                                mGridView.setItemChecked(i, true);
                            }
                            // For example, with 12 items loaded the title becomes "12  Selected".
                            mode.setTitle(cnt + "  Selected");
                            setCheck = false;
                        } else {

                            mAdapter.removeSelection();
                            for (int l = 0; l < cnt; l++) {
                                mGridView.setItemChecked(l, false);
                            }

                            setCheck = true;
                        }
                        return true;

                    case R.id.donebtn:

                        // Keys are grid positions. If positions 0 and 4 are selected, all_path
                        // gets two paths in key order.
                        SparseBooleanArray selected = mAdapter.getSelectedIds();
                        String[] all_path = new String[selected.size()];
                        for (int i = 0; i < selected.size(); i++) {
                            MediaObject selectedItem = mAdapter.getItem(selected.keyAt(i));
                            all_path[i] = selectedItem.getMediaUri().getPath();
                        }
                        // Stores false in the done preference before returning the result.
                        PreferenceUtils.setDone(AlbumActivity.this, false);
                        // The caller reads the chosen paths from the "all_path" extra.
                        Intent intent = new Intent().putExtra("all_path", all_path);
                        setResult(RESULT_OK, intent);
                        finish();

                        return true;

                    default:
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

                mode.finish();
                // Clears the adapter's selection and shows the toolbar again, which was hidden
                // when the action mode started.
                mAdapter.removeSelection();
                toolbar.setVisibility(View.VISIBLE);
            }
        });
    }

    //Fetch the photos of the given album from the device storage
    private void initPhotoImages(String bucketName) {
        try {
            // Filters by bucket display name through a bound selection argument, sorted by date
            // taken, newest first.
            String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
            String whereClause = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
            mPhotoCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, whereClause, new String[]{bucketName}, sortOrder);
            // With no rows, allMedia and the adapter are left as they were.
            if (mPhotoCursor.getCount() > 0) {
                allMedia = new ArrayList<>();
                mPhotoCursor.moveToFirst();
                do {

                    File file = new File(mPhotoCursor.getString(mPhotoCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    // Rows whose file is no longer on disk are skipped, so the list can be shorter
                    // than the cursor.
                    if (file.exists()) {

                        int _id = mPhotoCursor.getInt(mPhotoCursor.getColumnIndex(MediaStore.Images.Media._ID));
                        String data = mPhotoCursor.getString(mPhotoCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        long date = mPhotoCursor.getLong(mPhotoCursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));

                        MediaObject mediaObject = new MediaObject(_id, data, MediaType.PHOTO, date);
                        allMedia.add(mediaObject);
                    }
                } while (mPhotoCursor.moveToNext());

                // The adapter is built only after the whole list is filled.
                setDataAdapter();
            }
            mPhotoCursor.close();
        } catch (Exception ex) {
            // Any failure in the query or row reading is only logged, and the grid keeps whatever
            // adapter it had.
            ex.printStackTrace();
        }
    }

    //Fetch the videos of the given album from the device storage
    private void initVideoImages(String bucketName) {
        try {
            String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";
            String whereClause = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            // Same query and rules as for photos, but against the video store.
            mVideoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, whereClause, new String[]{bucketName}, sortOrder);
            if (mVideoCursor.getCount() > 0) {

                // The list is created only when rows exist, so an empty album keeps the previous
                // allMedia.
                allMedia = new ArrayList<>();
                mVideoCursor.moveToFirst();

                do {

                    File file = new File(mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA)));
                    if (file.exists()) {

                        int _id = mVideoCursor.getInt(mVideoCursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String data = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        long date = mVideoCursor.getLong(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

                        MediaObject mediaObject = new MediaObject(_id, data, MediaType.VIDEO, date);
                        allMedia.add(mediaObject);
                    }
                } while (mVideoCursor.moveToNext());

                setDataAdapter();
            }
            mVideoCursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
/**
 * Replaces the grid's adapter with a new one over the current allMedia; both loaders call it after
 * filling the list.
 */
public void setDataAdapter(){
    mAdapter = new AlbumMediaAdapter(this, allMedia);
    mGridView.setAdapter(mAdapter);
}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow in the toolbar acts like the back button.
        if(item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
