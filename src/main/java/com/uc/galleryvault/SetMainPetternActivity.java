package com.uc.galleryvault;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.androidhiddencamera.CameraConfig;
import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.PatternClass.PatternUtils;
import com.uc.galleryvault.PatternClass.PatternView;
import com.uc.galleryvault.PatternClass.SetPatternActivity;

import java.util.ArrayList;
import java.util.List;

public class SetMainPetternActivity extends SetPatternActivity {
    public static final String EXTRA_SET_PATTERN = "set_pattern";
    ArrayList<GalleryDetails> passwordDetails;
    public static boolean flg = false;
    private CameraConfig mCameraConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSetPattern(List<PatternView.Cell> pattern) {
        String encodedPattern = PatternUtils.patternToSha1String(pattern);

        DBHelper dbHelper = new DBHelper(this);
        passwordDetails = dbHelper.retreivePasswordFromDB();

        if (passwordDetails.size() != 0) {
            GalleryDetails galleryDetails = new GalleryDetails();
            galleryDetails.setId(passwordDetails.get(0).getId());
            galleryDetails.setPattern(encodedPattern);
            dbHelper.updatePatternPassword(galleryDetails);
            dbHelper.close();
        }

        if (getIntent().getBooleanExtra(EXTRA_SET_PATTERN, false)) {
            flg = false;
            finish();
            Toast.makeText(this, "Pattern changed!", Toast.LENGTH_SHORT).show();
        }
        else {
            flg = false;
            startActivity(new Intent(SetMainPetternActivity.this, MainScreenActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flg){
            flg = false;
        }
        else {
            flg = true;
        }
    }

    @Override
    public void onBackPressed() {
        flg = false;
        super.onBackPressed();
    }
}
