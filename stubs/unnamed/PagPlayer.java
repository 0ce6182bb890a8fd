// Stand-in for libpag's PAGPlayer (native renderer): draws the composition at the set progress onto
// its FrameRenderer's texture when flushed.
package unnamed;

import android.graphics.Bitmap;

import org.libpag.PAGComposition;

public class PagPlayer {
    private FrameRenderer frameRenderer;
    private PAGComposition composition;
    private double progress = 0;

    public void setFrameRenderer(FrameRenderer frameRenderer) {
        this.frameRenderer = frameRenderer;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(progress, 1));
    }

    /** Microseconds. */
    public long duration() {
        return composition == null ? 0 : composition.duration();
    }

    public boolean flush() {
        Bitmap target = frameRenderer == null ? null : frameRenderer.target();
        if (composition == null || target == null) {
            return false;
        }
        composition.draw(target, (long) (progress * composition.duration()));
        return true;
    }

    public void release() {
        frameRenderer = null;
        composition = null;
    }
}
