package com.uc.galleryvault.Camera;

import java.util.TreeMap;

public interface PictureCapturingListener {


    public void onCaptureDone(String pictureUrl, byte[] pictureData);

    public void onDoneCapturingAllPhotos(TreeMap<String, byte[]> picturesTaken);


    void onCaptureDone();

    void onDoneCapturingAllPhotos();
}
