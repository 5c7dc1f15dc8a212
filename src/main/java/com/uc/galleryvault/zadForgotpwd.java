/*
 * Opens the forgot-password image layout and looks up its image list view, but fills nothing in
 * it. The records are read through a database helper on the application context and written only
 * to the error log.
 */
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
 * Loads every record from getAllForgotImageZad and logs the count and each image string; nothing
 * is bound to the RecyclerView.
 */
public class zadForgotpwd extends AppCompatActivity{

    RecyclerView recyclerView;
    DBHelper dbHelper;
    FolderImageAdapterZAd adapter;
    ArrayList<GalleryDetails> forgotImages;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_image);
        recyclerView = (RecyclerView)findViewById(R.id.imagesList);

        // The helper gets the application context, not this activity.
        dbHelper = new DBHelper(getApplicationContext());
        forgotImages = dbHelper.getAllForgotImageZad();
        // Logs the record count under the tag "tableSize"; with no records this logs 0 and the
        // loop below does nothing.
        Log.e("tableSize", ""+forgotImages.size() );

        // Writes one "multi" log entry per record, in the order the query returned them.
        for (int i = 0; i <forgotImages.size() ; i++) {
            Log.e("multi", ""+forgotImages.get(i).getImageStr() );
        }
    }
}
