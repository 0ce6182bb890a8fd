package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Takes thumbnails of one video (MediaMetadataRetriever) on a thread of its own. start opens the
 * video, requestFrame queues a batch, prepare drops the batches not yet begun, stop closes it.
 */
public class ThumbnailExtractor implements FrameExtractor {
    private MediaMetadataRetriever retriever;
    private HandlerThread thread;
    private Handler handler;
    private int option;
    /** Raised by prepare; a batch stops when the generation it was queued in has passed. */
    private volatile int generation = 0;

    /** exact takes the frame nearest each time, else the nearest sync frame (faster). */
    public void start(String path, boolean exact) {
        stop();
        option = exact ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
        thread = new HandlerThread("ThumbnailExtractor");
        thread.start();
        handler = new Handler(thread.getLooper());
        final MediaMetadataRetriever opened = new MediaMetadataRetriever();
        retriever = opened;
        handler.post(() -> opened.setDataSource(path));
    }

    public void prepare() {
        generation++;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Queues frames from startUs to endUs (microseconds) every intervalUs, the last one at endUs,
     * each turned by rotation degrees and shrunk by sampleSize; each goes to callback in order.
     */
    public void requestFrame(long intervalUs, int rotation, int sampleSize, long startUs, long endUs, FrameCallback callback) {
        if (handler == null) {
            return;
        }
        final int batch = generation;
        final MediaMetadataRetriever source = retriever;
        handler.post(() -> {
            for (long time = startUs; batch == generation; time = Math.min(time + Math.max(intervalUs, 1), endUs)) {
                callback.onComplete(frameAt(source, time, rotation, sampleSize), time);
                if (time >= endUs) {
                    break;
                }
            }
        });
    }

    private Bitmap frameAt(MediaMetadataRetriever source, long timeUs, int rotation, int sampleSize) {
        Bitmap frame;
        try {
            frame = source.getFrameAtTime(timeUs, option);
        } catch (RuntimeException e) {
            return null;
        }
        if (frame == null || (rotation % 360 == 0 && sampleSize <= 1)) {
            return frame;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        matrix.postScale(1f / Math.max(sampleSize, 1), 1f / Math.max(sampleSize, 1));
        return Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
    }

    public void stop() {
        generation++;
        if (thread != null) {
            final MediaMetadataRetriever opened = retriever;
            handler.removeCallbacksAndMessages(null);
            handler.post(() -> {
                try {
                    opened.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            });
            thread.quitSafely();
            thread = null;
            handler = null;
            retriever = null;
        }
    }
}
