package com.dalnonia.transform.callback;

import android.net.Uri;

/**
 * Result of GestureCropImageView.cropAndSaveImage: the saved file, where the crop starts in the
 * source image and the size of the cropped image, all in source pixels.
 */
public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
