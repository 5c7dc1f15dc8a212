/*
 * Shows the vault's photos full screen in a swipeable pager and lets the user share, delete or
 * restore the one on screen. All three actions read the shared static FolderActivity.imageDetails
 * list at index current, which starts from the launching intent and then follows the selected
 * page. Delete and restore both drop the database record and the list entry, then rebind the pager
 * or close the screen when no photo is left at that index. The static flg is cleared before
 * sharing or going back and toggled in onResume, so the screen closes when it resumes after being
 * left any other way.
 */
package com.uc.galleryvault;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.galleryvault.Adapter.SlidingImage_Adapter;
import com.uc.galleryvault.DatabaseHelper.DBHelper;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoDisplayActivity  extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public static Toolbar toolbar;
    ImageView imgShare,imgunhide,imgdelete;
    /**
     * Index into FolderActivity.imageDetails of the photo on screen; the share, delete and restore
     * actions all act on it.
     */
    int current=0;
    public static LinearLayout llfirst;
    /**
     * Set true by an onResume that keeps the screen open; a later onResume that still finds it
     * true finishes the activity.
     */
    public static boolean flg;
    ViewPager mViewPager;
    DBHelper dbHelper;
    SlidingImage_Adapter slidingImage_adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_display);

        imgShare=(ImageView)findViewById(R.id.imgShare);
        imgunhide=(ImageView)findViewById(R.id.imgunhide);
        imgdelete=(ImageView)findViewById(R.id.imgdelete);
        llfirst=(LinearLayout)findViewById(R.id.llfirst);
        mViewPager = (ViewPager) findViewById(R.id.vp_base_app);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The imageId extra is used as a list position, not a database id, and picks the first
        // page shown.
        current=getIntent().getExtras().getInt("imageId");
        dbHelper=new DBHelper(this);
        // Page selections keep current in step with the visible photo.
        mViewPager.setOnPageChangeListener(this);
        bindData();
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so that coming back from the share chooser does not close this screen in
                // onResume.
                flg=false;
                // The vault holds the photo as bytes, so it is decoded and inserted into the
                // public MediaStore to get a URI that other apps can open.
                Bitmap bitmap = BitmapFactory.decodeByteArray(FolderActivity.imageDetails.get(current).getImageByte(),
                        0,FolderActivity.imageDetails.get(current).getImageByte().length);
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,"Image Description", null);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }
        });
        imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              deleteDialog();
            }
        });
        imgunhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(FolderActivity.imageDetails.get(current).getImageByte(),
                        0,FolderActivity.imageDetails.get(current).getImageByte().length);
                unHideImage(bitmap, FolderActivity.imageDetails.get(current).getImageOrignalPath());

            }
        });
    }
    protected void bindData() {
        // A new adapter over the shared list is built on each call, so after a removal the pager
        // shows the shortened list and reopens at current, which now holds the next photo.
        slidingImage_adapter = new SlidingImage_Adapter(this, FolderActivity.imageDetails);
        mViewPager.setAdapter(slidingImage_adapter);
        mViewPager.setCurrentItem(current);
        slidingImage_adapter.notifyDataSetChanged();
    }
    public void deleteDialog(){
        final AlertDialog dialog = new AlertDialog.Builder(
                PhotoDisplayActivity.this).setTitle("Attention")
                .setView(R.layout.cst_delete_folder).create();
        // The dialog is shown before its views are looked up, because its custom layout is only in
        // place once it is showing.
        dialog.show();
        TextView cancelAttension = (TextView) dialog.findViewById(R.id.cancelAttension);
        TextView oKAttension = (TextView) dialog.findViewById(R.id.oKAttension);
        cancelAttension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        oKAttension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored record and the in-memory list entry are both dropped, so the two stay
                // in step.
                dbHelper.deleteImage(FolderActivity.imageDetails.get(current).getId());
                FolderActivity.imageDetails.remove(current);

                // For example, with three photos and current 2, the list drops to two and 2 is no
                // longer a valid index, so the screen closes; with current 0 it rebinds and shows
                // the former second photo.
                if(current<FolderActivity.imageDetails.size() && current!=(FolderActivity.imageDetails.size())){
                    bindData();
                }else{
                    finish();
                }
                dialog.dismiss();
            }
        });

        dialog.show();

    }
    /**
     * Writes the decoded image back to imgpath as a JPEG at quality 90. Once it is written, it
     * removes the vault record and list entry, like delete.
     */
    private void unHideImage(Bitmap bitmap, String imgpath) {
        Log.e("imagePath", imgpath);
        // The parent folders of the original path are created so the output stream can open the
        // file.
        File storagePath = new File(imgpath).getParentFile();

        storagePath.mkdirs();

        File myImage = new File(imgpath);

        // Any file already at the path is replaced.
        if (myImage.exists()) {
            myImage.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(myImage)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (Exception e) {
            // The vault keeps the photo when it can't be written back.
            e.printStackTrace();
            return;
        }
        // The scan lets the media store list the restored file.
        this.callBroadCast(imgpath);

        dbHelper.deleteImage(FolderActivity.imageDetails.get(current).getId());
        FolderActivity.imageDetails.remove(current);
        // Same rule as delete: rebind while current is still inside the shortened list, otherwise
        // close.
        if(current<=FolderActivity.imageDetails.size() && current!=(FolderActivity.imageDetails.size())){
            bindData();
        }else{
            finish();
        }
    }
    /**
     * API 14 and above asks MediaScannerConnection to scan the written file. Older releases
     * broadcast ACTION_MEDIA_MOUNTED for the storage root.
     */
    public void callBroadCast(String imgpath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.e("-->", " >= 14");
            MediaScannerConnection.scanFile(this, new String[] { imgpath }, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("ExternalStorage", "Scanned " + path + ":");
                    Log.e("ExternalStorage", "-> uri=" + uri);
                }
            });
        } else {
            Log.e("-->", " < 14");
            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            sendBroadcast(intent);
        }
    }
    @Override
    public void onPageSelected(int position) {
        // Keeps the actions pointed at the page the user is looking at.
        current=position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            flg=false;
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Clearing flg here stops a leftover true from closing the next instance of this screen on
        // its first resume.
        flg=false;
        super.onBackPressed();
        finish();    }
    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after creation or after sharing finds flg false and sets it; a resume
        // that finds it still true means the user left some other way, so the screen closes and
        // resets flg.
        if(flg){
            finish();
            flg=false;
        }else {
            flg=true;
        }
    }
}
