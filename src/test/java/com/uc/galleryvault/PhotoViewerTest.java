package com.uc.galleryvault;

import static com.uc.galleryvault.AppHost.*;
import static com.uc.galleryvault.FolderTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Covers the full-screen photo viewer opened from a folder: paging, sharing, unhiding and
 * deleting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewerTest {
    ActivityController<FolderActivity> folder;
    String id;

    /** n photos 10, 20, ... wide in a folder (the grid shows the widest first); the one at position opens. */
    PhotoDisplayActivity view(int n, int position) throws Exception {
        id = folder(PHOTO);
        for (int i = 1; i <= n; i++) hidden(PHOTO, id, i + ".jpg", 10 * i);
        folder = open(PHOTO);
        tapAt(folder.get().findViewById(R.id.imagesList), position, false);
        PhotoDisplayActivity v = next(PhotoDisplayActivity.class);
        layout(v);
        return v;
    }

    /** The width of the photo on the page shown. */
    static int shown(PhotoDisplayActivity v) {
        ViewPager p = v.findViewById(R.id.vp_base_app);
        layout(v);
        for (int i = 0; ; i++) {
            View page = p.getChildAt(i);
            if (page.getLeft() == p.getCurrentItem() * p.getWidth()) return width(page);
        }
    }

    /**
     * The photo w wide returns to DCIM/(w/10).jpg; for example, 20 goes to DCIM/2.jpg.
     */
    static boolean at(int w) {
        File f = new File(ext("DCIM/" + w / 10 + ".jpg"));
        return f.exists() && BitmapFactory.decodeFile(f.getPath()).getWidth() == w;
    }

    @Test
    public void opensAtTappedPhotoAndSwipes() throws Exception {
        PhotoDisplayActivity v = view(3, 1);
        assertEquals(20, shown(v));
        ((ViewPager) v.findViewById(R.id.vp_base_app)).setCurrentItem(2);
        assertEquals(10, shown(v));
        click(v, R.id.imgunhide);
        // Unhide acts only on the photo shown.
        assertTrue(at(10));
        assertFalse(at(20));
    }

    @Test
    public void sharesShownPhotoThroughMediaStore() throws Exception {
        PhotoDisplayActivity v = view(1, 0);
        click(v, R.id.imgShare);
        // Sharing wraps a SEND in a chooser. Its stream URI must read back as the photo.
        Intent chooser = nextIntent(), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND + " image/*", send.getAction() + " " + send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(10, BitmapFactory.decodeStream(v.getContentResolver().openInputStream(stream)).getWidth());
    }

    @Test
    public void unhideWritesPhotoBackAndClosesAfterLast() throws Exception {
        PhotoDisplayActivity v = view(2, 0);
        File dcim = new File(ext("DCIM"));
        assertTrue(dcim.delete() && dcim.createNewFile()); // DCIM is a file: no folder to write to
        click(v, R.id.imgunhide);
        // A failed write keeps both the row and the page.
        assertEquals(2, rows(PHOTO, id));
        assertEquals(20, shown(v));
        assertTrue(dcim.delete()); // DCIM is gone: unhide makes it again
        click(v, R.id.imgunhide);
        assertTrue(at(20));
        assertEquals(1, rows(PHOTO, id));
        // After unhiding, the viewer shows the other photo.
        assertEquals(10, shown(v));
        assertFalse(v.isFinishing());
        click(v, R.id.imgunhide);
        assertTrue(at(10) && v.isFinishing());
        assertEquals(0, rows(PHOTO, id));
        folder.pause().resume();
        // The folder re-reads its rows on resume.
        assertEquals(0, folder.get().imagesList.getCount());
    }

    @Test
    public void deleteAsksFirstAndClosesAfterLast() throws Exception {
        PhotoDisplayActivity v = view(2, 0);
        click(v, R.id.imgdelete);
        click(dialog(), R.id.cancelAttension);
        // Cancel deletes nothing.
        assertEquals(2, rows(PHOTO, id));
        click(v, R.id.imgdelete);
        click(dialog(), R.id.oKAttension);
        assertEquals(1, rows(PHOTO, id));
        assertEquals(10, shown(v));
        assertFalse(v.isFinishing() || at(20));
        click(v, R.id.imgdelete);
        click(dialog(), R.id.oKAttension);
        assertEquals(0, rows(PHOTO, id));
        assertTrue(v.isFinishing());
    }
}
