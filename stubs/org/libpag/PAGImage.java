// Stand-in for libpag's org.libpag.PAGImage (native renderer): a decoded image held as a Bitmap.
package org.libpag;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGImage {
    final Bitmap bitmap;

    PAGImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Copies the pixels, as libpag does, so the caller may recycle its bitmap. */
    public static PAGImage FromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new PAGImage(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public static PAGImage FromPath(String path) {
        try (InputStream in = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new PAGImage(bitmap);
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGImage FromAssets(AssetManager manager, String fileName) {
        try (InputStream in = manager.open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new PAGImage(bitmap);
        } catch (IOException e) {
            return null;
        }
    }

    public int width() { return bitmap.getWidth(); }
    public int height() { return bitmap.getHeight(); }
}
