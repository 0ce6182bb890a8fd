// Stand-in for libpag's org.libpag.PAGComposition (native renderer): size, time line, audio and
// image layers of a template, and the drawing of one frame of it onto a Bitmap.
package org.libpag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class PAGComposition {
    final int width;
    final int height;
    final long duration;
    final float frameRate;
    final byte[] audio;
    /** Painted in this order: later layers (and layers added in code) lie on top. */
    final ArrayList<PAGLayer> layers;

    PAGComposition(int width, int height, long duration, float frameRate, byte[] audio, ArrayList<PAGLayer> layers) {
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.frameRate = frameRate;
        this.audio = audio;
        this.layers = layers;
    }

    public int width() { return width; }
    public int height() { return height; }
    /** Microseconds. */
    public long duration() { return duration; }
    public float frameRate() { return frameRate; }
    public ByteBuffer audioBytes() { return audio == null ? null : ByteBuffer.wrap(audio); }

    public synchronized boolean addLayer(PAGLayer layer) { return layers.add(layer); }
    public synchronized boolean removeLayer(PAGLayer layer) { return layers.remove(layer); }

    /**
     * Draws the frame at time (microseconds; the end shows the last frame) scaled onto target.
     */
    public synchronized void draw(Bitmap target, long time) {
        Canvas canvas = new Canvas(target);
        canvas.drawColor(Color.BLACK);
        canvas.scale(target.getWidth() * 1f / width, target.getHeight() * 1f / height);
        long t = Math.min(time, duration - 1);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (PAGLayer layer : layers) {
            layer.draw(canvas, t, paint);
        }
    }
}
