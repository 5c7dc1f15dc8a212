package com.uc.galleryvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.Utils.ConstantClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Covers the main screen's Photos and Videos pages and the folder operations on them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    @Test
    public void pagesShowPhotosAndVideosEmpty() {
        MainScreenActivity main = unlock();
        List<String> titles = new ArrayList<>();
        // Text is gathered from every view under the title strip; views that are not text add an
        // empty entry.
        for (View view : all(main.findViewById(R.id.pager_title_strip), new ArrayList<View>())) {
            titles.add(view instanceof TextView ? ((TextView) view).getText().toString() : "");
        }
        assertTrue(titles.toString(), titles.contains("Photos") && titles.contains("Videos"));
        for (int i = 0; i < 2; i++) {
            // An empty page shows line1 and hides the folder grid.
            assertEquals(View.VISIBLE, page(main, i).findViewById(R.id.line1).getVisibility());
            assertEquals(View.GONE, page(main, i).findViewById(R.id.imagesFolder).getVisibility());
        }
    }

    @Test
    public void createFolderOnShownPage() {
        MainScreenActivity main = unlock();
        create(main, "");
        assertEquals("Please enter folder name.", AppHost.toast());
        Dialog dialog = create(main, "Trips");
        assertFalse(dialog.isShowing());
        create(main, "Trips");
        assertEquals("Folder name already present.", AppHost.toast());
        assertEquals("[Trips]", names(main, 0).toString());
        // Creating on page 0 leaves page 1 empty.
        assertEquals(View.VISIBLE, page(main, 1).findViewById(R.id.line1).getVisibility());
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.idle();
        // Folder names must be unique only within a type; the same name is allowed on the other
        // page.
        assertFalse(create(main, "Trips").isShowing());
        assertEquals("[Trips]", names(main, 1).toString());
        assertEquals("[Trips]", names(main, 0).toString());
    }

    @Test
    public void renameAndDeleteByLongPress() {
        folder("Trips", ConstantClass.PHOTO);
        folder("Family", ConstantClass.PHOTO);
        MainScreenActivity main = unlock();
        longPress(main, 0);
        assertEquals("Trips", text(AppHost.dialog(), R.id.folderName));
        AppHost.click(AppHost.dialog(), R.id.rename);
        Dialog rename = AppHost.dialog();
        // The rename box starts with the current name.
        assertEquals("Trips", text(rename, R.id.createAlbum));
        save(rename, "");
        assertEquals("Please enter folder name.", AppHost.toast());
        save(rename, "Family");
        assertEquals("Folder name already present.", AppHost.toast());
        save(rename, "Holidays");
        assertFalse(rename.isShowing());
        // The renamed folder keeps its place in the list.
        assertEquals("[Holidays, Family]", names(main, 0).toString());

        longPress(main, 1);
        AppHost.click(AppHost.dialog(), R.id.delete);
        // Cancel keeps the folder.
        AppHost.click(AppHost.dialog(), R.id.cancelAttension);
        assertEquals("[Holidays, Family]", names(main, 0).toString());
        longPress(main, 1);
        AppHost.click(AppHost.dialog(), R.id.delete);
        AppHost.click(AppHost.dialog(), R.id.oKAttension);
        assertEquals("[Holidays]", names(main, 0).toString());
        longPress(main, 0);
        AppHost.click(AppHost.dialog(), R.id.delete);
        AppHost.click(AppHost.dialog(), R.id.oKAttension);
        // Deleting the last folder shows the empty state again.
        assertEquals(View.VISIBLE, page(main, 0).findViewById(R.id.line1).getVisibility());
    }

    @Test
    public void coverIsNewestPhotoOrPlayMark() {
        String photos = folder("Trips", ConstantClass.PHOTO);
        folder("Empty", ConstantClass.PHOTO);
        String videos = folder("Clips", ConstantClass.VIDEO);
        DBHelper db = new DBHelper(AppHost.app());
        // Blue is inserted last and must become the cover. PNG is lossless, so the pixel matches
        // Color.BLUE exactly.
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            GalleryDetails image = new GalleryDetails();
            image.setFolder_id(photos);
            image.setImageByte(out.toByteArray());
            // Both rows share one original path; only their bytes differ.
            image.setImageOrignalPath("/sdcard/a.png");
            db.insertImage(image);
        }
        GalleryDetails video = new GalleryDetails();
        video.setFolder_id(videos);
        // The video row has a path and no bytes.
        video.setPath("/sdcard/hidden/clip.mp4");
        db.insertVideo(video);
        MainScreenActivity main = unlock();
        List<View> tiles = tiles(main, 0);
        ImageView cover = tiles.get(0).findViewById(R.id.folderImage);
        assertEquals(Color.BLUE, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(4, 4));
        assertEquals(View.GONE, tiles.get(0).findViewById(R.id.playbutton).getVisibility());
        // A folder with no photos has no bitmap cover.
        assertFalse(((ImageView) tiles.get(1).findViewById(R.id.folderImage)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, tiles(main, 1).get(0).findViewById(R.id.playbutton).getVisibility());
    }

    @Test
    public void tapOpensFolderAndMenuOpensScreens() {
        folder("Trips", ConstantClass.PHOTO);
        String videos = folder("Clips", ConstantClass.VIDEO);
        MainScreenActivity main = unlock();
        RecyclerView grid = page(main, 1).findViewById(R.id.imagesFolder);
        AppHost.tap(grid, tiles(main, 1).get(0), false);
        Intent open = AppHost.next(FolderActivity.class).getIntent();
        // The folder screen gets its id, name and type as extras.
        assertEquals(videos, open.getStringExtra("folderId"));
        assertEquals("Clips", open.getStringExtra("foldername"));
        assertEquals(ConstantClass.VIDEO, open.getStringExtra("foldertype"));
        shadowOf(main).clickMenuItem(R.id.setting);
        AppHost.next(SettingActivity.class);
        shadowOf(main).clickMenuItem(R.id.intruder);
        AppHost.next(ForgotPasswordImageActivity.class);
    }

    /** A PIN is set; the app starts, and the PIN is entered on the keypad. */
    private static MainScreenActivity unlock() {
        GalleryDetails pin = new GalleryDetails();
        pin.setPin("1234");
        new DBHelper(AppHost.app()).insertPin(pin);
        AppHost.enter(AppHost.launch(), "1234");
        MainScreenActivity main = AppHost.next(MainScreenActivity.class);
        AppHost.layout(main);
        // Runs the main looper once more after layout.
        AppHost.idle();
        return main;
    }

    private static String folder(String name, String type) {
        GalleryDetails folder = new GalleryDetails();
        folder.setFolder_name(name);
        folder.setFolder_type(type);
        DBHelper db = new DBHelper(AppHost.app());
        db.insertFolder(folder);
        ArrayList<GalleryDetails> all = db.retreiveFolderName(type);
        return all.get(all.size() - 1).getFolder_id();
    }

    /**
     * Returns the dialog so the caller can check whether it closed.
     */
    private static Dialog create(MainScreenActivity main, String name) {
        AppHost.click(main, R.id.createFolder);
        Dialog dialog = AppHost.dialog();
        save(dialog, name);
        return dialog;
    }

    private static void save(Dialog dialog, String name) {
        AppHost.type(dialog, R.id.createAlbum, name);
        AppHost.click(dialog, R.id.okAlbum);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void longPress(MainScreenActivity main, int position) {
        // Always acts on page 0's tiles.
        tiles(main, 0).get(position).performLongClick();
        AppHost.idle();
    }

    private static View page(MainScreenActivity main, int position) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments. This throws if that page's fragment has not been created yet.
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /**
     * Lays out first so the grid has children, and fails unless the grid is visible. Only children
     * that are laid out are returned.
     */
    private static List<View> tiles(MainScreenActivity main, int position) {
        AppHost.layout(main);
        ViewGroup grid = page(main, position).findViewById(R.id.imagesFolder);
        assertEquals(View.VISIBLE, grid.getVisibility());
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            tiles.add(grid.getChildAt(i));
        }
        return tiles;
    }

    private static List<String> names(MainScreenActivity main, int position) {
        List<String> names = new ArrayList<>();
        for (View tile : tiles(main, position)) {
            names.add(((TextView) tile.findViewById(R.id.folderName)).getText().toString());
        }
        return names;
    }

    /**
     * Depth first, with each parent before its children.
     */
    private static List<View> all(View view, List<View> out) {
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
