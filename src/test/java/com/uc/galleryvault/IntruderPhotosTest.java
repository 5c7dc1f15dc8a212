package com.uc.galleryvault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Covers the intruder photos taken on wrong PINs: how they are listed, viewed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntruderPhotosTest {
    final DBHelper db = new DBHelper(AppHost.app());

    /** Three wrong PINs take three photos; the right one, then the main menu, open the list. */
    static ActivityController<ForgotPasswordImageActivity> intruders() {
        PinLockTest.storePin("1234");
        // Camera permission is granted before launch, and the three photos depend on it.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.enter(AppHost.launch(), "1111222233331234");
        PinLockTest.menu(AppHost.next(MainScreenActivity.class), R.id.intruder);
        // Started here to keep its controller, to come back to it.
        ActivityController<ForgotPasswordImageActivity> list =
                Robolectric.buildActivity(ForgotPasswordImageActivity.class, AppHost.nextIntent()).setup();
        AppHost.layout(list.get());
        return list;
    }

    /** The green in the middle of what the view shows, once it shows something (Glide loads late). */
    static int shown(ImageView img) throws InterruptedException {
        for (int t = 0; t < 100 && img.getDrawable() == null; t++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        img.getDrawable().setBounds(0, 0, 8, 8);
        img.getDrawable().draw(new Canvas(b));
        // Shifting an ARGB pixel right by 8 and masking with 0xFF gives its green byte.
        return b.getPixel(4, 4) >> 8 & 0xFF;
    }

    @Test
    public void listShowsEachIntruderPhoto() throws Exception {
        RecyclerView grid = intruders().get().findViewById(R.id.imagesList);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            // All three photos show the same green, within 8 either way.
            assertEquals(0x44, shown((ImageView) grid.getChildAt(i).findViewById(R.id.img)), 8);
        }
    }

    @Test
    public void viewAndDeleteIntruderPhoto() throws Exception {
        ActivityController<ForgotPasswordImageActivity> list = intruders();
        RecyclerView grid = list.get().findViewById(R.id.imagesList);
        // Kept so the test can check which photo survives.
        int first = db.retreiveForgotImageFromDB().get(0).getId();
        AppHost.tap(grid, grid.getChildAt(1), false);
        WrongPasswordPhotoDisplayActivity view = AppHost.next(WrongPasswordPhotoDisplayActivity.class);
        ViewPager pager = view.findViewById(R.id.vp_base_app);
        // The viewer opens on the page of the tapped tile.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, view.findViewById(R.id.imgShare).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.imgunhide).getVisibility());
        assertEquals(0x44, shown((ImageView) pager.getChildAt(0)), 8);

        AppHost.click(view, R.id.imgdelete);
        AppHost.click(AppHost.dialog(), R.id.cancelAttension);
        assertFalse(AppHost.dialog().isShowing());
        assertEquals(3, db.retreiveForgotImageFromDB().size());
        AppHost.click(view, R.id.imgdelete);
        AppHost.click(AppHost.dialog(), R.id.oKAttension);
        assertEquals(2, pager.getAdapter().getCount());
        assertFalse(view.isFinishing());
        // After one delete, page 1 is the last of two pages.
        AppHost.click(view, R.id.imgdelete); // the last photo
        AppHost.click(AppHost.dialog(), R.id.oKAttension);
        // Deleting on the last page closes the viewer, even though one photo is still stored.
        assertTrue(view.isFinishing());
        assertEquals(first, db.retreiveForgotImageFromDB().get(0).getId());

        // The list goes through restart, which re-reads the table.
        list.pause().stop().restart().start().resume();
        AppHost.layout(list.get());
        assertEquals(1, grid.getChildCount()); // re-read from the table
    }

    @Test
    public void zadForgotpwdLogsItsTable() {
        for (String str : new String[] {"first", "second"}) {
            GalleryDetails row = new GalleryDetails();
            row.setImageStr(str);
            // Only these rows count in the logged size. Newest is logged first.
            assertTrue(db.insertForgotImageZad(row));
            db.insertForgotImage(row); // another table: not listed
        }
        zadForgotpwd zad = Robolectric.buildActivity(zadForgotpwd.class).setup().get();
        assertNotNull(zad.findViewById(R.id.imagesList));
        assertEquals("2", ShadowLog.getLogsForTag("tableSize").get(0).msg);
        assertEquals("second", ShadowLog.getLogsForTag("multi").get(0).msg);
        assertEquals("first", ShadowLog.getLogsForTag("multi").get(1).msg);
    }
}
