package unnamed;

import android.graphics.Bitmap;

/**
 * A thumbnail of a video and the time it was taken at (microseconds).
 */
public class VideoFrame {
    private Bitmap bitmap;
    private long timestamp;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
