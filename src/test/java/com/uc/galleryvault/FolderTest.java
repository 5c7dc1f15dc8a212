package com.uc.galleryvault;

import static com.uc.galleryvault.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.res.Resources;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Consumer;

/**
 * End-to-end tests of hiding, unhiding and deleting inside a folder, run against a fake media
 * store and real files under external storage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderTest {
    /**
     * HID ends in "/", so ext(HID + name) names a file inside the hidden folder.
     */
    static final String PHOTO = "Photo", VIDEO = "Video", HID = FolderActivity.HIDDEN_DIR + "/";
    static ActivityController<MainScreenActivity> main;

    /** The device's media store over the test's files. */
    public static class Media extends ContentProvider {
        /**
         * Each row is {_id, path, bucket, date}. It is static because Robolectric creates the
         * provider, and it is reset before every test.
         */
        static List<Object[]> rows;

        /**
         * Answers any media-store query the app makes, using the rows the test has added.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data", "bucket_display_name", "datetaken"});
            // A URI containing "video" returns only the .mp4 rows, and any other URI returns the
            // rest. A selection argument must equal the bucket, so a row with a null bucket
            // appears only in unfiltered queries.
            rows.stream().filter(r -> u.toString().contains("video") == r[1].toString().endsWith("mp4") && (a == null || a[0].equals(r[2])))
                    .sorted((x, y) -> o == null ? 0 : Long.compare((long) y[3], (long) x[3])).forEach(c::addRow);
            return c;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void media() {
        Media.rows = new ArrayList<>();
        // The authority "media" is MediaStore's own, so the app's MediaStore queries reach this
        // provider.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    static DBHelper db() {
        return new DBHelper(app());
    }

    /**
     * Creates the parent folders so the caller can write the file; the file itself is not created.
     */
    static String ext(String name) {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        return f.getPath();
    }

    /**
     * Images are 8 high and told apart by width alone. The fixed settings let jpeg(10) be compared
     * byte for byte with stored bytes.
     */
    static byte[] jpeg(int w) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, b);
        return b.toByteArray();
    }

    /** A JPEG w wide, or a video holding its own path, in the media store. */
    static String file(String name, String bucket, long date, int w) throws IOException {
        String path = ext(name);
        // With w of 0 or less, the file holds its own path, so a moved video can be recognised by
        // its content.
        Files.write(new File(path).toPath(), w > 0 ? jpeg(w) : path.getBytes());
        // The _id is the row count before this row is added, so ids run 0, 1, 2 and so on.
        Media.rows.add(new Object[]{Media.rows.size(), path, bucket, date});
        return path;
    }

    static String folder(String type) {
        GalleryDetails g = new GalleryDetails();
        g.setFolder_name("F");
        g.setFolder_type(type);
        db().insertFolder(g);
        // The last folder listed for the type is taken as the one just inserted.
        List<GalleryDetails> all = db().retreiveFolderName(type);
        return all.get(all.size() - 1).getFolder_id();
    }

    /** A photo or video (a JPEG here) hidden earlier from DCIM/name. */
    static void hidden(String type, String id, String name, int w) throws IOException {
        GalleryDetails g = new GalleryDetails();
        g.setFolder_id(id);
        g.setImageOrignalPath(ext("DCIM/" + name));
        g.setImageByte(jpeg(w));
        g.setPath(ext(HID + name));
        // Photo rows carry their bytes, and no file is written at the hidden path. Video rows only
        // point at a file, so one is written there.
        if (type.equals(PHOTO)) {
            db().insertImage(g);
        } else {
            db().insertVideo(g);
            Files.write(new File(g.getPath()).toPath(), jpeg(w));
        }
    }

    static int rows(String type, String id) {
        return (type.equals(PHOTO) ? db().retreiveImageFromDB(id) : db().retreiveVideoFromDB(id)).size();
    }

    /** As AppHost.next, keeping the controller. */
    static <T extends Activity> ActivityController<T> start(Class<T> type) {
        Intent i = nextIntent();
        assertEquals(type.getName(), i.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        idle();
        return c;
    }

    /** From the app's start: the PIN on the keypad, a tap on the type's first folder. */
    static ActivityController<FolderActivity> open(String type) {
        GalleryDetails g = new GalleryDetails();
        g.setPin("1234");
        // With a PIN stored, launching shows the keypad.
        db().insertPin(g);
        enter(launch(), "1234");
        main = start(MainScreenActivity.class);
        ViewPager pages = main.get().findViewById(R.id.viewpager);
        int page = type.equals(PHOTO) ? 0 : 1;
        pages.setCurrentItem(page);
        layout(main.get());
        // Child 0 of the pager is not a page here, so the type's page is at index page + 1.
        tapAt(pages.getChildAt(page + 1).findViewById(R.id.imagesFolder), 0, false);
        ActivityController<FolderActivity> f = start(FolderActivity.class);
        while (nextIntent() != null) ; // the PIN screen's permission request
        layout(f.get());
        return f;
    }

    static void tapAt(GridView g, int i, boolean longPress) {
        tap(g, g.getChildAt(i), longPress);
    }

    static int width(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    /** Clicks the key or action-mode item with this text or title (not the close button). */
    static void press(View in, String text) {
        ArrayList<View> v = new ArrayList<>();
        in.getRootView().findViewsWithText(v, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Every matching TextView is clicked, so a label that appears twice is clicked twice.
        for (View t : v) if (t instanceof TextView) t.performClick();
        idle();
    }

    /** Add, the first album, the picks, Done; the results go back as Android hands them. */
    static void add(FolderActivity folder, Consumer<GridView> pick) {
        shadowOf(folder).clickMenuItem(R.id.add);
        PhotosActivity photos = next(PhotosActivity.class);
        layout(photos);
        ListView albums = photos.findViewById(R.id.albumList);
        tap(albums, albums.getChildAt(0), false);
        idleFor(500);
        AlbumActivity album = next(AlbumActivity.class);
        GridView g = album.findViewById(R.id.gridview);
        pick.accept(g);
        press(g, "Done");
        // Results are passed back from the inside out: the album's result to photos, then photos'
        // result to the folder.
        shadowOf(photos).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        shadowOf(folder).receiveResult(photos.getIntent(), shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        layout(folder);
    }

    @Test
    public void hidesPhotosPickedFromAnAlbum() throws Exception {
        // Dates 1, 3, 2 make the newest-first order (b, c, a) differ from the order the files were
        // added.
        String a = file("DCIM/a.jpg", "Camera", 1, 10), b = file("DCIM/b.jpg", "Camera", 3, 20), c = file("DCIM/c.jpg", "Camera", 2, 30);
        file("Pics/d.jpg", "Pics", 4, 40);
        file("e.jpg", null, 5, 50);
        // This path is never written, so the row must be left out of the album.
        Media.rows.add(new Object[]{9, ext("gone.jpg"), "Camera", 9L});
        String id = folder(PHOTO);
        FolderActivity f = open(PHOTO).get();
        add(f, g -> {
            assertEquals(2, PhotosActivity.arrayListAlbums.size()); // Camera, Pics
            assertEquals(3, g.getCount()); // Camera's files that exist, newest first: b, c, a
            assertEquals(b + a, AlbumActivity.allMedia.get(0).getPath() + AlbumActivity.allMedia.get(2).getPath());
            // With one item checked, the first "Select all" checks all three and the second clears
            // them all.
            g.setItemChecked(0, true);
            press(g, "Select all");
            assertEquals(3, g.getCheckedItemCount());
            press(g, "Select all");
            assertEquals(0, g.getCheckedItemCount());
            g.setItemChecked(0, true);
            g.setItemChecked(2, true);
            layout((Activity) g.getContext()); // the selection bar stands above the grid, not over it
            int[] at = new int[2];
            g.getLocationInWindow(at);
            assertEquals(g.getRootView().findViewById(Resources.getSystem().getIdentifier("action_mode_bar", "id", "android")).getBottom(), at[1]);
        });
        List<GalleryDetails> rows = db().retreiveImageFromDB(id);
        // Rows hold a, then b, even though the grid listed b first.
        assertEquals(a + b, rows.get(0).getImageOrignalPath() + rows.get(1).getImageOrignalPath());
        assertArrayEquals(jpeg(10), rows.get(0).getImageByte());
        // Only the picked originals are removed; c, which was not picked, stays.
        assertFalse(new File(a).exists() || new File(b).exists() || !new File(c).exists());
        GridView grid = f.findViewById(R.id.imagesList);
        assertEquals(2, grid.getCount());
        assertEquals(10, width(grid.getChildAt(0).findViewById(R.id.img)));
        // The main screen reloads the folder cover on resume.
        main.pause().resume();
        layout(main.get());
        assertEquals(10, width(main.get().findViewById(R.id.folderImage)));
    }

    @Test
    public void hidesVideosThatPlayFromTheFolder() throws Exception {
        String v1 = file("Movies/v1.mp4", "Movies", 1, 0), v2 = file("Movies/v2.mp4", "Movies", 2, 0);
        String id = folder(VIDEO);
        FolderActivity f = open(VIDEO).get();
        add(f, g -> {
            g.setItemChecked(0, true);
            press(g, "Select all");
        });
        List<GalleryDetails> rows = db().retreiveVideoFromDB(id);
        assertEquals(v1 + v2, rows.get(0).getImageOrignalPath() + rows.get(1).getImageOrignalPath());
        for (GalleryDetails r : rows) {
            assertEquals(ext(HID + new File(r.getImageOrignalPath()).getName()), r.getPath());
            assertEquals(r.getImageOrignalPath(), new String(Files.readAllBytes(new File(r.getPath()).toPath())));
            assertFalse(new File(r.getImageOrignalPath()).exists());
        }
        GridView grid = f.findViewById(R.id.imagesList);
        // Only video tiles show the play mark.
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.playbutton).getVisibility());
        tapAt(grid, 1, false);
        ShadowVideoView video = shadowOf((VideoView) next(VideoActivity.class).findViewById(R.id.videoView));
        // Tile 1 plays the hidden path of the second row.
        assertEquals(rows.get(1).getPath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void selectionUnhidesAndDeletes() throws Exception {
        for (String type : new String[]{PHOTO, VIDEO}) {
            String id = folder(type);
            // The widths are 10, 20 and 30 for type0, type1 and type2.
            for (int i = 0; i < 3; i++) hidden(type, id, type + i, 10 * i + 10);
            FolderActivity f = open(type).get();
            GridView g = f.findViewById(R.id.imagesList);
            shadowOf(f).clickMenuItem(R.id.unhide); // nothing selected: no effect
            shadowOf(f).clickMenuItem(R.id.delete);
            assertEquals(3, rows(type, id));
            File full = new File(ext("DCIM/" + type + "2/x"));
            assertTrue(full.createNewFile()); // a folder with a file in it stands at type2's path
            layout(f);
            tapAt(g, 0, true);
            // type2 is selected alone, and its target is blocked, so no row may leave.
            shadowOf(f).clickMenuItem(R.id.unhide);
            assertEquals(3, rows(type, id));
            assertTrue(full.delete() && full.getParentFile().delete());
            layout(f);
            tapAt(g, 0, true); // newest first: type2, type1, type0
            // Tapping 1 twice selects and then deselects it, leaving type2 and type0 selected.
            // Taps in selection mode open nothing.
            for (int i : new int[]{1, 1, 2}) tapAt(g, i, false);
            assertNull(nextIntent());
            layout(f);
            for (int i = 0; i < 3; i++) assertEquals(i == 1 ? View.GONE : View.VISIBLE, g.getChildAt(i).findViewById(R.id.mark).getVisibility());
            shadowOf(f).clickMenuItem(R.id.unhide);
            // Only type1 is left.
            assertEquals(1, rows(type, id));
            for (int i = 0; i < 3; i += 2) {
                assertEquals(10 * i + 10, BitmapFactory.decodeFile(ext("DCIM/" + type + i)).getWidth());
                assertFalse(new File(ext(HID + type + i)).exists());
            }
            layout(f);
            // After the unhide, type1 is the only tile.
            tapAt(g, 0, true);
            shadowOf(f).clickMenuItem(R.id.delete);
            assertEquals(0, rows(type, id));
            assertFalse(new File(ext("DCIM/" + type + 1)).exists() || new File(ext(HID + type + 1)).exists());
        }
    }
}
