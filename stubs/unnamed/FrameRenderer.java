// Stand-in for the PAG surface over an offscreen GL texture (libpag's PAGSurface on a texture; GL
// does not run on this machine): the texture's Bitmap that PagPlayer draws frames onto.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

public class FrameRenderer {
    private int textureId = 0;
    private boolean started = false;

    public void setup(int textureId, int width, int height) {
        this.textureId = textureId;
    }

    /** The texture drawn onto while started, else null. */
    Bitmap target() {
        return started ? OffscreenRenderer.texture(textureId) : null;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void reset() {
        Bitmap texture = OffscreenRenderer.texture(textureId);
        if (texture != null) {
            texture.eraseColor(Color.TRANSPARENT);
        }
    }

    public void release() {
        started = false;
        textureId = 0;
    }
}
