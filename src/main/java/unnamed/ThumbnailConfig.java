package unnamed;

import android.content.res.Resources;

/**
 * Size of the thumbnails of the video time line.
 */
public class ThumbnailConfig {
    private static final int SIZE_DP = 60;

    /** The side of a square thumbnail, in pixels. */
    public static int size() {
        return Math.round(SIZE_DP * Resources.getSystem().getDisplayMetrics().density);
    }
}
