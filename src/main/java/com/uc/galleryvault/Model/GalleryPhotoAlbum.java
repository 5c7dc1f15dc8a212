package com.uc.galleryvault.Model;

import com.uc.galleryvault.Utils.MediaType;

/**
 * One album (MediaStore bucket) of the device, holding photos or videos.
 */
public class GalleryPhotoAlbum {

    private String bucketName;
    private MediaType mediaType;

    /**
     * bucketName is the bucket's display name, which PhotosActivity also shows as the album's list
     * label.
     */
    public GalleryPhotoAlbum(String bucketName, MediaType mediaType) {
        this.bucketName = bucketName;
        this.mediaType = mediaType;
    }

    public String getBucketName() {
        return bucketName;
    }

    public MediaType getMediaType() {
        return mediaType;
    }
}
