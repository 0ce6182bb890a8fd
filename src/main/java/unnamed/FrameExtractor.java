package unnamed;

import android.graphics.Bitmap;

/**
 * Delivery of frames taken from a video.
 */
public interface FrameExtractor {

    interface FrameCallback {
        /** frame is null when none could be taken at timestamp (microseconds). */
        void onComplete(Bitmap frame, long timestamp);
    }
}
