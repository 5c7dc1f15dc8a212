/*
 * Pages through the images held in ForgotPasswordImageActivity's static wrongimageDetails list,
 * starting at the position given in the "imageId" extra, and lets the user delete the one on
 * screen. The pager listener keeps current equal to the visible page, and the delete dialog uses
 * that index both for the database id and for the list entry. After a delete the adapter is
 * rebuilt over the shortened list, or the screen closes once no image is left at that position.
 */
package com.uc.galleryvault;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.galleryvault.Adapter.Wrong_Password_Image_Adapter;
import com.uc.galleryvault.DatabaseHelper.DBHelper;

/**
 * Implements the page change listener only to track the selected page in current.
 */
public class WrongPasswordPhotoDisplayActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    ImageView imgShare, imgdelete, imgunhide;
    ViewPager mViewPager;
    /**
     * Public static, and reassigned in each onCreate, so the latest instance's views are the ones
     * other classes can reach.
     */
    public static LinearLayout llfirst;
    public static Toolbar toolbar;
    Wrong_Password_Image_Adapter slidingImage_adapter;
    /**
     * Index into the shared list; set from the intent, then from onPageSelected on each swipe.
     */
    int current = 0;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_display);

        imgShare = (ImageView) findViewById(R.id.imgShare);
        imgunhide = (ImageView) findViewById(R.id.imgunhide);
        imgdelete = (ImageView) findViewById(R.id.imgdelete);
        llfirst = (LinearLayout) findViewById(R.id.llfirst);
        mViewPager = (ViewPager) findViewById(R.id.vp_base_app);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra is used directly as a list index, so it must lie within the shared list's
        // bounds.
        current = getIntent().getExtras().getInt("imageId");

        dbHelper = new DBHelper(this);
        // Share and unhide are hidden on this screen; only delete is offered.
        imgShare.setVisibility(View.GONE);
        imgunhide.setVisibility(View.GONE);
        mViewPager.setOnPageChangeListener(this);
        bindData();

        imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog();
            }
        });
    }

    /**
     * Rebuilds the adapter over the shared list and jumps to current, which makes the pager
     * reflect any removal.
     */
    protected void bindData() {
        slidingImage_adapter = new Wrong_Password_Image_Adapter(this, ForgotPasswordImageActivity.wrongimageDetails);
        mViewPager.setAdapter(slidingImage_adapter);
        mViewPager.setCurrentItem(current);
        slidingImage_adapter.notifyDataSetChanged();
    }

    public void deleteDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Attention")
                .setView(R.layout.cst_delete_folder).create();
        dialog.show();

        TextView cancel = (TextView) dialog.findViewById(R.id.cancelAttension);
        TextView ok = (TextView) dialog.findViewById(R.id.oKAttension);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the database row first, looked up by current, and then the list entry,
                // so both use the same index before the list shrinks.
                dbHelper.deleteForgotImage(ForgotPasswordImageActivity.wrongimageDetails.get(current).getId());
                ForgotPasswordImageActivity.wrongimageDetails.remove(current);

                // With 3 images and current 1, the list drops to 2 and 1 < 2 rebinds, showing the
                // image that followed; with current 2 the list drops to 2 and 2 < 2 fails, so the
                // screen closes.
                if (current < ForgotPasswordImageActivity.wrongimageDetails.size() && current != ForgotPasswordImageActivity.wrongimageDetails.size()) {
                    bindData();
                } else {
                    finish();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the delete target equal to the page on screen.
        current = position;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
