/*
 * Folder type strings used to query photo or video folders.
 */
package com.uc.galleryvault.Utils;

public class ConstantClass {

    public static String PHOTO = "Photo";
    public static String VIDEO = "Video";

}
