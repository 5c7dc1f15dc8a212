package com.uc.galleryvault;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.androidhiddencamera.CameraConfig;
import com.androidhiddencamera.HiddenCameraActivity;
import com.uc.galleryvault.Camera.APictureCapturingService;
import com.uc.galleryvault.Camera.PictureCapturingListener;
import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.TreeMap;

public class SetPinActivity extends HiddenCameraActivity implements PictureCapturingListener, ActivityCompat.OnRequestPermissionsResultCallback{
    public static final String TAG = "PinLockView";
    public static final String EXTRA_SET_PIN = "set_pin";
    public static final String EXTRA_FONT_TEXT = "textFont";
    public static final String EXTRA_FONT_NUM = "numFont";
    public static final String EXTRA_SET_TOOLBAR = "set_toolbar";
    public static final String EXTRA_SET_NEW_PIN = "set_new_pin";
    public static final String EXTRA_SET_FLG = "set_flg";
    private PinLockView mPinLockView;
    private IndicatorDots mIndicatorDots;
    private TextView mTextAttempts;
    private TextView mTextTitle;
    private String mFirstPin = "";
    private boolean mSetPin = false;
    ArrayList<GalleryDetails> passwordDetails;
    Toolbar toolbar;

    public static boolean flg = false;

    private CameraConfig mCameraConfig;
    private APictureCapturingService pictureService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_main);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Front camera, rotated by 270 degrees
        mCameraConfig = new CameraConfig()
                .getBuilder(this)
                .setCameraFacing(1)
                .setCameraResolution(2006)
                .setImageFormat(849)
                .setImageRotation(270)
                .build();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.CAMERA},101);
        }
        else{
            startCamera(mCameraConfig);
        }

        mPinLockView = findViewById(R.id.pin_lock_view);
        mIndicatorDots = findViewById(R.id.indicator_dots);
        mTextAttempts = findViewById(R.id.attempts);
        mTextTitle = findViewById(R.id.title);

        mPinLockView.attachIndicatorDots(mIndicatorDots);
        mPinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
        mIndicatorDots.setIndicatorType(2);

        boolean set_toolbar = getIntent().getBooleanExtra(EXTRA_SET_TOOLBAR,false);
        if (set_toolbar){
            toolbar.setVisibility(View.VISIBLE);
        }
        else {
            toolbar.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Intent intent = getIntent();
            mSetPin = intent.getBooleanExtra(EXTRA_SET_PIN, false);

            if (mSetPin){
                changeLayoutForSetPin();
            }
            else {
                String savedPin = getPinFromDB();
                if (savedPin.equals("")) {
                    changeLayoutForSetPin();
                }
            }

            PinLockListener mPinLockListener = new PinLockListener() {
                @Override
                public void onComplete(String pin) {
                    if (mSetPin){
                        setPin(pin);
                    }
                    else {
                        checkPin(pin);
                    }
                }

                @Override
                public void onEmpty() {
                    Log.d(TAG, "Pin empty");
                }

                @Override
                public void onPinChange(int pinLength, String intermediatePin) {
                    Log.d(TAG, "Pin changed, new length " + pinLength);
                }
            };
            mPinLockView.setPinLockListener(mPinLockListener);
            mPinLockView.setPinLength(4);

            checkForFont();
        }
    }

    private void checkForFont() {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_FONT_TEXT)) {
            String textPath = intent.getStringExtra(EXTRA_FONT_TEXT);
            setTextFont(textPath);
        }
        if (intent.hasExtra(EXTRA_FONT_NUM)) {
            String numPath = intent.getStringExtra(EXTRA_FONT_NUM);
            setNumFont(numPath);
        }
    }

    private void setNumFont(String numFontPath) {
        try {
            Typeface.createFromAsset(getAssets(), numFontPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTextFont(String textFontPath) {
        try {
            Typeface face = Typeface.createFromAsset(getAssets(), textFontPath);
            mTextTitle.setTypeface(face);
            mTextAttempts.setTypeface(face);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPin(String pin) {
        if (mFirstPin.equals("")){
            mFirstPin = pin;
            mTextTitle.setText(getString(R.string.pinlock_secondPin));
            mPinLockView.resetPinLockView();
        }
        else {
            if (pin.equals(mFirstPin)){
                boolean set_flg = getIntent().getBooleanExtra(EXTRA_SET_FLG,false);

                DBHelper dbHelper = new DBHelper(this);
                passwordDetails = dbHelper.retreivePasswordFromDB();

                if (set_flg){
                    if (passwordDetails.size() != 0){
                        GalleryDetails galleryDetails = new GalleryDetails();
                        galleryDetails.setId(passwordDetails.get(0).getId());
                        galleryDetails.setPin(pin);
                        dbHelper.updatePinPassword(galleryDetails);
                        finish();
                        Toast.makeText(this, "Password changed!", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    boolean setNewPin = getIntent().getBooleanExtra(EXTRA_SET_NEW_PIN,false);

                    if (setNewPin){
                        if (passwordDetails.size() != 0){
                            GalleryDetails galleryDetails = new GalleryDetails();
                            galleryDetails.setId(passwordDetails.get(0).getId());
                            galleryDetails.setPin(pin);
                            dbHelper.updatePinPassword(galleryDetails);
                            dbHelper.close();
                            startActivity(new Intent(SetPinActivity.this, MainScreenActivity.class));
                            finish();
                        }
                        else {
                            Toast.makeText(this, "Not update", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Intent intent = new Intent(this, SecurityQuestionActivity.class);
                        intent.putExtra("pinnumber",pin);
                        intent.putExtra("update",false);
                        startActivity(intent);
                        finish();
                    }
                }
            }
            else {
                shake();
                mTextTitle.setText(getString(R.string.pinlock_tryagain));
                mPinLockView.resetPinLockView();
                mFirstPin = "";
            }
        }
    }

    private void shake() {
        int initialValue = 0;
        int finalValue = 25;
        int duration = 1000;
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mPinLockView, "translationX", initialValue, finalValue, -finalValue, finalValue, -finalValue, (int) (finalValue/1.6f), -(int) (finalValue/1.6f), finalValue/4, -finalValue/4, initialValue);
        mAnimator.setDuration(duration);
        mAnimator.start();
    }

    private void checkPin(String pin) {
        if (pin.equalsIgnoreCase(getPinFromDB())){
            flg = false;
            Intent intent = new Intent(this, MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else {
            shake();
            Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            v.vibrate(500);
            mTextAttempts.setText(getString(R.string.pinlock_wrongpin));
            mPinLockView.resetPinLockView();
            try {
                takePicture();
            }
            catch (Exception e){
                Log.e("capturError",e.getMessage());
            }
        }
    }

    private void changeLayoutForSetPin() {
        mTextAttempts.setVisibility(View.GONE);
        mTextTitle.setText(getString(R.string.pinlock_settitle));
    }

    private String getPinFromDB() {
        DBHelper dbHelper = new DBHelper(this);
        passwordDetails = dbHelper.retreivePasswordFromDB();

        GalleryDetails galleryDetails = passwordDetails.get(0);
        String pin = galleryDetails.getPin();
        return pin;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.forgot_password){
            showSecurityQuestion();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showSecurityQuestion(){
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Security Question")
                .setView(R.layout.cst_security_question)
                .setCancelable(false)
                .create();
        dialog.show();

        final Spinner sp;
        EditText answer;
        Button cancel,done;

        sp = dialog.findViewById(R.id.sp);
        answer = dialog.findViewById(R.id.answer);
        cancel = dialog.findViewById(R.id.cancel);
        done = dialog.findViewById(R.id.done);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = sp.getSelectedItem().toString().trim();
                String ans = answer.getText().toString().trim();

                if (ans.equals("")){
                    Toast.makeText(SetPinActivity.this, "Please enter answer.", Toast.LENGTH_SHORT).show();
                }
                else {
                    GalleryDetails galleryDetails = new GalleryDetails();
                    galleryDetails.setQuestion(value);
                    galleryDetails.setAnswer(ans);
                    Log.e("data",value);

                    DBHelper dbHelper = new DBHelper(SetPinActivity.this);
                    boolean checkSQ = dbHelper.retreiveQuestionFromDB(galleryDetails);

                    if (checkSQ){
                        flg = false;
                        dialog.dismiss();
                        finish();
                        Intent intent = new Intent(SetPinActivity.this, SetPinActivity.class);
                        intent.putExtra(EXTRA_SET_PIN, true);
                        intent.putExtra(EXTRA_SET_FLG,false);
                        intent.putExtra(EXTRA_SET_TOOLBAR,false);
                        intent.putExtra(EXTRA_SET_NEW_PIN,true);
                        startActivity(intent);
                    }
                    else {
                        Toast.makeText(SetPinActivity.this, "Please enter valid question and answer.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.forgot_password_menu, menu);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 101){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                startCamera(mCameraConfig);
            }
            else{
                Toast.makeText(this, "Camera permission denied.", Toast.LENGTH_LONG).show();
            }
        }
        else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDoneCapturingAllPhotos(TreeMap<String, byte[]> picturesTaken) {
    }

    @Override
    public void onDoneCapturingAllPhotos() {
    }

    @Override
    public void onCaptureDone() {

    }

    @Override
    public void onImageCapture(File imageFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        storeImage(bitmap);
    }

    @Override
    public void onCaptureDone(String pictureUrl, byte[] pictureData) {

    }

    private void storeImage(Bitmap image) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data", "/com.example.photovideolock");
        if (!dir.exists()) {
            dir.mkdirs();
            Log.e("rootDir", "Created dir");
        } else {
            Log.e("rootDir", "Exists dir");
        }

        File hiddenDir = new File(dir + "/.GalleryHidden");
        if (!hiddenDir.exists()) {
            hiddenDir.mkdirs();
            Log.e("fileDir", "Created dir");
        } else {
            Log.e("fileDir", "Exists dir");
        }

        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File pictureFile = new File(hiddenDir + "/" + fname);
        Log.e("imagefile", "" + pictureFile);
        while (pictureFile.exists()) {
            pictureFile = new File(hiddenDir + "/Image-" + generator.nextInt(10000) + ".jpg");
        }

        try (FileOutputStream out = new FileOutputStream(pictureFile)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();

            DBHelper dbHelper = new DBHelper(this);
            GalleryDetails galleryDetails = new GalleryDetails();
            galleryDetails.setImageOrignalPath(String.valueOf(pictureFile));
            dbHelper.insertForgotImage(galleryDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCameraError(int errorCode) {
        // Error codes reported by the hidden camera library
        switch (errorCode) {
            case 1122:
                Toast.makeText(this, "Cannot open camera.", Toast.LENGTH_LONG).show();
                break;
            case 9854:
                Toast.makeText(this, "Cannot write image captured by camera.", Toast.LENGTH_LONG).show();
                break;
            case 5472:
                Toast.makeText(this, "Camera permission not available.", Toast.LENGTH_LONG).show();
                break;
            case 8722:
                Toast.makeText(this, "Your device does not have front camera.", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onResume() {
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
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
