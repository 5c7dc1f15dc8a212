package com.uc.galleryvault;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.uc.galleryvault.Adapter.FolderImageAdapterZAd;
import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;

import java.util.ArrayList;

/**
 * Loads every record from getAllCallRecordDetail and logs the count and each image string; nothing
 * is bound to the RecyclerView.
 */
public class zadForgotpwd extends AppCompatActivity{

    RecyclerView recyclerView;
    DBHelper dbHelper;
    FolderImageAdapterZAd adapter;
    ArrayList<GalleryDetails> multiselect_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_image);
        recyclerView = (RecyclerView)findViewById(R.id.imagesList);

        dbHelper = new DBHelper(getApplicationContext());
        multiselect_list = dbHelper.getAllCallRecordDetail();
        Log.e("tableSize", ""+multiselect_list.size() );

        for (int i = 0; i <multiselect_list.size() ; i++) {
            Log.e("multi", ""+multiselect_list.get(i).getImageStr() );
        }
    }
}
