// Stand-in for libpag's org.libpag.PAGImageLayer (native renderer): an image layer made in code,
// e.g. the watermark that PagRenderThread lays over an export.
package org.libpag;

import android.graphics.Color;
import android.graphics.RectF;

public class PAGImageLayer extends PAGLayer {

    PAGImageLayer(String name, int editableIndex, long startTime, long duration, RectF bounds, boolean visible, int color) {
        super(name, editableIndex, startTime, duration, bounds, visible, color);
    }

    /** A layer of width x height shown from 0 for duration microseconds, empty until replaceImage. */
    public static PAGImageLayer Make(int width, int height, long duration) {
        return new PAGImageLayer("", -1, 0, duration, new RectF(0, 0, width, height), true, Color.TRANSPARENT);
    }

    public void replaceImage(PAGImage image) {
        this.image = image;
    }
}
