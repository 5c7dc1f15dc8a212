package com.uc.galleryvault;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Fragment.AllImageFragment;
import com.uc.galleryvault.Fragment.AllVideoFragment;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.Utils.ConstantClass;

/**
 * The vault after unlocking: a Photos page and a Videos page of folders, a button that creates a
 * folder of the shown page's type, and a menu with Settings and the intruder photos.
 */
public class MainScreenActivity extends AppCompatActivity {

    /**
     * Cleared before every navigation started from here or from the fragments, and flipped on
     * each onResume, as SettingActivity does with its own flag.
     */
    public static boolean flg;
    ViewPager viewPager;
    Button createFolder;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getApplicationInfo().loadLabel(getPackageManager()));
        setSupportActionBar(toolbar);

        dbHelper = new DBHelper(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));

        createFolder = (Button) findViewById(R.id.createFolder);
        createFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFolder();
            }
        });
    }

    /**
     * Page 0 holds photo folders and page 1 video folders, so the new folder takes the type of
     * the page shown when the dialog opens.
     */
    public void createFolder() {
        final String folderType = viewPager.getCurrentItem() == 0 ? ConstantClass.PHOTO : ConstantClass.VIDEO;

        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Create Folder")
                .setView(R.layout.cst_createalbum).setCancelable(false).create();
        // Shown first so the inflated cst_createalbum views can be found.
        dialog.show();
        Button cancel = (Button) dialog.findViewById(R.id.cancelAlbum);
        Button save = (Button) dialog.findViewById(R.id.okAlbum);
        final EditText gettxt = (EditText) dialog.findViewById(R.id.createAlbum);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gettext = gettxt.getText().toString();

                if (gettext.equals("")) {
                    Toast.makeText(MainScreenActivity.this, "Please enter folder name.", Toast.LENGTH_SHORT).show();
                } else if (!dbHelper.checkFolder(gettext, folderType)) {
                    Toast.makeText(MainScreenActivity.this, "Folder name already present.", Toast.LENGTH_SHORT).show();
                } else {
                    GalleryDetails gd = new GalleryDetails();
                    gd.setFolder_name(gettext);
                    gd.setFolder_type(folderType);
                    dbHelper.insertFolder(gd);

                    if (folderType.equalsIgnoreCase(ConstantClass.PHOTO)) {
                        AllImageFragment.getImageFolderName();
                    } else {
                        AllVideoFragment.getVideoFolderName();
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.setting:
                flg = false;
                startActivity(new Intent(this, SettingActivity.class));
                return true;

            case R.id.intruder:
                flg = false;
                startActivity(new Intent(this, ForgotPasswordImageActivity.class));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Toggles on every resume, like SettingActivity.flg.
        if (flg) {
            flg = false;
        } else {
            flg = true;
        }
    }

    /**
     * The two fixed pages: photo folders first, video folders second.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new AllImageFragment();
            }
            return new AllVideoFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Photos";
            }
            return "Videos";
        }
    }
}
