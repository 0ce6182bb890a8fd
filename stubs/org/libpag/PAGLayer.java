// Stand-in for libpag's org.libpag.PAGLayer (native renderer, not on this machine): an image layer of
// the plain template format (see PAGFile), drawn onto a Canvas by PAGComposition.
package org.libpag;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class PAGLayer {
    public static final int LayerTypeImage = 5;

    final String name;
    final int editableIndex;
    final long startTime;
    final long duration;
    final RectF bounds;
    final boolean visible;
    final int color;
    Matrix matrix = null;
    PAGImage image = null;

    PAGLayer(String name, int editableIndex, long startTime, long duration, RectF bounds, boolean visible, int color) {
        this.name = name;
        this.editableIndex = editableIndex;
        this.startTime = startTime;
        this.duration = duration;
        this.bounds = bounds;
        this.visible = visible;
        this.color = color;
    }

    public boolean visible() { return visible; }
    public int editableIndex() { return editableIndex; }
    public String layerName() { return name; }
    /** Microseconds, as libpag's. */
    public long startTime() { return startTime; }
    public long duration() { return duration; }
    public RectF getBounds() { return new RectF(bounds); }
    public void setMatrix(Matrix matrix) { this.matrix = new Matrix(matrix); }

    /** Paints the layer (its image stretched over its bounds, else its colour) if it shows at time. */
    void draw(Canvas canvas, long time, Paint paint) {
        if (!visible || time < startTime || time >= startTime + duration) {
            return;
        }
        canvas.save();
        if (matrix != null) {
            canvas.concat(matrix);
        }
        if (image != null) {
            canvas.drawBitmap(image.bitmap, null, bounds, paint);
        } else {
            paint.setColor(color);
            canvas.drawRect(bounds, paint);
        }
        canvas.restore();
    }
}
