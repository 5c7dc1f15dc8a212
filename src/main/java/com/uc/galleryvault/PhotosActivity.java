package com.uc.galleryvault;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.uc.galleryvault.Model.GalleryPhotoAlbum;
import com.uc.galleryvault.Utils.ConstantClass;
import com.uc.galleryvault.Utils.MediaType;

import java.util.ArrayList;

/**
 * Lists the device's albums (MediaStore buckets) of the folder's type. A tap opens AlbumActivity
 * for that album, and its "all_path" result is handed back to FolderActivity unchanged.
 */
public class PhotosActivity extends AppCompatActivity {

    /**
     * Read by AlbumActivity with its "pos" extra, so positions here are the list's positions.
     */
    public static ArrayList<GalleryPhotoAlbum> arrayListAlbums;
    ListView albumList;
    String foldertype = "";
    static final int REQUEST_ALBUM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Albums");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Compared with ConstantClass.PHOTO ignoring case. Any other value lists video albums.
        foldertype = getIntent().getStringExtra("foldertype");
        albumList = (ListView) findViewById(R.id.albumList);

        if (foldertype.equalsIgnoreCase(ConstantClass.PHOTO)) {
            getAlbums(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaType.PHOTO);
        } else {
            getAlbums(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaType.VIDEO);
        }

        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PhotosActivity.this, AlbumActivity.class);
                // A list position equals an index into arrayListAlbums, because names and albums
                // are appended together.
                intent.putExtra("pos", position);
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
    }

    /**
     * One album per distinct bucket name, in the order the provider returns them.
     */
    private void getAlbums(Uri uri, String bucketColumn, MediaType mediaType) {
        arrayListAlbums = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();

        // Only the bucket column is read. With no selection and no sort order, rows come in the
        // provider's default order.
        Cursor cursor = getContentResolver().query(uri, new String[]{bucketColumn}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                String bucketName = cursor.getString(cursor.getColumnIndex(bucketColumn));
                // Rows without a bucket belong to no album.
                if (bucketName != null && !names.contains(bucketName)) {
                    // Albums are merged by display name, so two buckets with the same name show as
                    // one album.
                    names.add(bucketName);
                    arrayListAlbums.add(new GalleryPhotoAlbum(bucketName, mediaType));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        albumList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled album pick leaves this list open.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The selected paths go back to FolderActivity as they came.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Super's result is returned even after home has been handled.
        return super.onOptionsItemSelected(item);
    }
}
