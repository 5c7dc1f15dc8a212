package com.uc.galleryvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void freshInstallRoutesToPinSetup() {
        Activity pin = AppHost.launch();
        // Without a stored PIN the launch lands on PIN setup with the toolbar and its forgot-PIN
        // menu hidden.
        assertTrue(pin instanceof SetPinActivity);
        assertTrue(pin.getIntent().getBooleanExtra("set_pin", false));
        assertEquals(View.GONE, pin.findViewById(R.id.toolbar).getVisibility());
        assertEquals(pin.getString(R.string.pinlock_settitle), ((TextView) pin.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void storedPinRoutesToPinEntry() {
        GalleryDetails row = new GalleryDetails();
        row.setPin("1234");
        new DBHelper(AppHost.app()).insertPin(row);
        Activity pin = AppHost.launch();
        assertTrue(pin instanceof SetPinActivity);
        // The default true means this passes only when set_pin is present and false.
        assertFalse(pin.getIntent().getBooleanExtra("set_pin", true));
        assertEquals(View.VISIBLE, pin.findViewById(R.id.toolbar).getVisibility());
    }
}
