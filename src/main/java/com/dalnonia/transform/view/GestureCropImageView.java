package com.dalnonia.transform.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import com.dalnonia.transform.callback.BitmapCropCallback;
import com.yalantis.ucrop.util.RectUtils;

/**
 * uCrop's gesture crop view with a LUT colour filter (setLutBitmap, filterImageBitmap), whose crop
 * also tells where the cropped part starts in the source image.
 */
public class GestureCropImageView extends com.yalantis.ucrop.view.GestureCropImageView {
    private final RectF cropRect = new RectF();
    private Bitmap lutBitmap;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setCropRect(RectF rect) {
        // kept as uCrop keeps its own (private) copy: inside the padding
        cropRect.set(rect.left - getPaddingLeft(), rect.top - getPaddingTop(),
                rect.right - getPaddingRight(), rect.bottom - getPaddingBottom());
        super.setCropRect(rect);
    }

    /**
     * Crops the shown part of the image to the output path set with setImageUri, as uCrop does;
     * the callback also gets the crop's offset in source pixels.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, final BitmapCropCallback callback) {
        cancelAllAnimations();
        setImageToWrapCropBounds(false);
        RectF imageRect = RectUtils.trapToRect(mCurrentImageCorners);
        final int offsetX = Math.round((cropRect.left - imageRect.left) / getCurrentScale());
        final int offsetY = Math.round((cropRect.top - imageRect.top) / getCurrentScale());
        super.cropAndSaveImage(format, quality, new com.yalantis.ucrop.callback.BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                callback.onBitmapCropped(resultUri, offsetX, offsetY, imageWidth, imageHeight);
            }

            @Override
            public void onCropFailure(Throwable t) {
                callback.onCropFailure(t);
            }
        });
    }

    /**
     * The lookup table: a square image of size x size tiles, each size x size, for size levels per
     * channel (512 x 512 holds 64 tiles of 64 x 64). Blue picks the tile, red the column and green
     * the row in it.
     */
    public void setLutBitmap(Bitmap lutBitmap) {
        this.lutBitmap = lutBitmap;
    }

    /** A new bitmap of source with every colour looked up in the LUT; alpha is kept. */
    public Bitmap filterImageBitmap(Bitmap source) {
        int lutWidth = lutBitmap.getWidth();
        int[] lut = new int[lutWidth * lutBitmap.getHeight()];
        lutBitmap.getPixels(lut, 0, lutWidth, 0, 0, lutWidth, lutBitmap.getHeight());
        int size = (int) Math.round(Math.cbrt((double) lut.length));
        int tilesPerRow = lutWidth / size;

        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = ((p >> 16) & 0xff) * (size - 1) / 255;
            int g = ((p >> 8) & 0xff) * (size - 1) / 255;
            int b = (p & 0xff) * (size - 1) / 255;
            int x = (b % tilesPerRow) * size + r;
            int y = (b / tilesPerRow) * size + g;
            pixels[i] = (p & 0xff000000) | (lut[y * lutWidth + x] & 0xffffff);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
