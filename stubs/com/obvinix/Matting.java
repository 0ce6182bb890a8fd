// Stand-in for com.obvinix.Matting, the native person/object segmentation model: no model file
// is read here. process() turns the bitmap into a foreground mask from its colours: the background
// is the colour of the border, and every pixel joined to the border through pixels close to that
// colour is background; all others are foreground.
package com.obvinix;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.util.ArrayDeque;

public class Matting {
    /** Largest colour distance (sum of the three channel differences) still taken for background. */
    private static final int MIN_THRESHOLD = 60;

    private boolean loaded;

    public boolean load(AssetManager assets, String modelPath, boolean useGpu) {
        loaded = true;
        return true;
    }

    /**
     * Writes the mask into the (mutable) bitmap: white, opaque on the foreground and transparent on
     * the background. Returns false when no model is loaded or the bitmap can't be written.
     */
    public boolean process(Bitmap bitmap) {
        if (!loaded || bitmap == null || !bitmap.isMutable()) {
            return false;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // The background colour is the mean of the border pixels
        long r = 0, g = 0, b = 0;
        int border = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (isBorder(i, w, h)) {
                r += (pixels[i] >> 16) & 0xFF;
                g += (pixels[i] >> 8) & 0xFF;
                b += pixels[i] & 0xFF;
                border++;
            }
        }
        int bg = (int) (r / border) << 16 | (int) (g / border) << 8 | (int) (b / border);

        // The threshold grows with the border's own spread, so a noisy background still counts
        int[] distance = new int[pixels.length];
        long spread = 0;
        for (int i = 0; i < pixels.length; i++) {
            distance[i] = distance(pixels[i], bg);
            if (isBorder(i, w, h)) {
                spread += distance[i];
            }
        }
        int threshold = (int) Math.max(MIN_THRESHOLD, 2 * spread / border);

        // Flood from the border through background-coloured pixels
        boolean[] background = new boolean[pixels.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < pixels.length; i++) {
            if (isBorder(i, w, h) && distance[i] <= threshold) {
                background[i] = true;
                queue.add(i);
            }
        }
        while (!queue.isEmpty()) {
            int i = queue.poll();
            int x = i % w;
            int y = i / w;
            if (x > 0) visit(i - 1, distance, threshold, background, queue);
            if (x < w - 1) visit(i + 1, distance, threshold, background, queue);
            if (y > 0) visit(i - w, distance, threshold, background, queue);
            if (y < h - 1) visit(i + w, distance, threshold, background, queue);
        }

        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = background[i] ? 0x00FFFFFF : 0xFFFFFFFF;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return true;
    }

    public void release() {
        loaded = false;
    }

    private static void visit(int i, int[] distance, int threshold, boolean[] background,
            ArrayDeque<Integer> queue) {
        if (!background[i] && distance[i] <= threshold) {
            background[i] = true;
            queue.add(i);
        }
    }

    private static boolean isBorder(int i, int w, int h) {
        int x = i % w;
        int y = i / w;
        return x == 0 || y == 0 || x == w - 1 || y == h - 1;
    }

    private static int distance(int color, int bg) {
        return Math.abs(((color >> 16) & 0xFF) - ((bg >> 16) & 0xFF))
                + Math.abs(((color >> 8) & 0xFF) - ((bg >> 8) & 0xFF))
                + Math.abs((color & 0xFF) - (bg & 0xFF));
    }
}
