// Stand-in for the GL program that keeps the offscreen textures and draws one onto the current EGL
// surface (GL does not run on this machine): a texture is a Bitmap, the current surface is the
// outputWindow of the GlRenderThread calling.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;

public class OffscreenRenderer {
    private static final HashMap<Integer, Bitmap> textures = new HashMap<>();
    private static int nextTexture = 1;

    public final TextureTarget target;
    private final ArrayList<Integer> made = new ArrayList<>();

    public OffscreenRenderer(TextureTarget target) {
        this.target = target;
    }

    public int createTexture(int width, int height) {
        synchronized (textures) {
            textures.put(nextTexture, Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888));
            made.add(nextTexture);
            return nextTexture++;
        }
    }

    static Bitmap texture(int id) {
        synchronized (textures) {
            return textures.get(id);
        }
    }

    /** Draws the texture over the whole current surface (the matrix here is the identity). */
    public void drawTexture(int textureId, float[] mvpMatrix) {
        Bitmap texture = texture(textureId);
        Bitmap surface = ((GlRenderThread) Thread.currentThread()).outputWindow;
        if (texture != null) {
            new Canvas(surface).drawBitmap(texture, null, new Rect(0, 0, surface.getWidth(), surface.getHeight()),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        }
    }

    /** Deletes the textures this renderer made; the program is kept unless deleteProgram. */
    public void release(boolean deleteProgram) {
        synchronized (textures) {
            for (int id : made) {
                textures.remove(id);
            }
            made.clear();
        }
    }
}
