package unnamed;

/**
 * Size of the thumbnails of the video time line.
 */
public class ThumbnailConfig {

    /** The side of a square thumbnail, in pixels: one slot of the track (ThumbMetrics). */
    public static int size() {
        return ThumbMetrics.Companion.getItemWidth();
    }
}
