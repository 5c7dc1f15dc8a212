/*
 * Holds one image path on the SD card and whether it is selected.
 */
package com.uc.galleryvault.Model;

public class CustomGallery
{
    public String sdcardPath;

    public boolean isSeleted = false;
}
