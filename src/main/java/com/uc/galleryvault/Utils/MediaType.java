/*
 * The three kinds of media: video, photo and audio.
 */
package com.uc.galleryvault.Utils;

public enum MediaType {
    VIDEO, PHOTO, AUDIO
}
