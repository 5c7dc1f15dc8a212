package com.uc.galleryvault;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.uc.galleryvault.Adapter.FolderImageAdapterZAd;
import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.Utils.RecyclerItemClickListener;

import java.util.ArrayList;

/**
 * Grid of the photos taken on wrong PINs. A tap opens WrongPasswordPhotoDisplayActivity, which
 * pages over wrongimageDetails and removes deleted entries from it.
 */
public class ForgotPasswordImageActivity extends AppCompatActivity {

    public static ArrayList<GalleryDetails> wrongimageDetails;
    ArrayList<GalleryDetails> selected_usersList = new ArrayList<>();
    RecyclerView imagesList;
    FolderImageAdapterZAd adapter;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_image);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Intruder photos");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dbHelper = new DBHelper(this);
        imagesList = (RecyclerView) findViewById(R.id.imagesList);
        imagesList.addOnItemTouchListener(new RecyclerItemClickListener(this, imagesList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // "imageId" is a position in wrongimageDetails.
                Intent intent = new Intent(ForgotPasswordImageActivity.this, WrongPasswordPhotoDisplayActivity.class);
                intent.putExtra("imageId", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Re-reads the table, so photos deleted in the viewer are gone on return.
     */
    public void getImages() {
        wrongimageDetails = dbHelper.retreiveForgotImageFromDB();
        adapter = new FolderImageAdapterZAd(this, wrongimageDetails, selected_usersList);
        imagesList.setLayoutManager(new GridLayoutManager(this, 3));
        imagesList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getImages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
