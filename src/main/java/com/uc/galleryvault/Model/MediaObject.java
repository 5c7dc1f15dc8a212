package com.uc.galleryvault.Model;

import android.net.Uri;

import com.uc.galleryvault.Utils.MediaType;

import java.io.File;

/**
 * One photo or video of a device album, as read from MediaStore.
 */
public class MediaObject {

    private int id;
    private String path;
    private MediaType mediaType;
    private long date;

    /**
     * path must be a file path, not a content Uri, because getMediaUri wraps it in a File.
     */
    public MediaObject(int id, String path, MediaType mediaType, long date) {
        this.id = id;
        this.path = path;
        this.mediaType = mediaType;
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    // A file Uri, so getPath() gives back the file path.
    public Uri getMediaUri() {
        return Uri.fromFile(new File(path));
    }
}
