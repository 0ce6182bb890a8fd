// Stand-in for the com.dalnonia video engine's GL video view (a GLSurfaceView that shows decoded
// frames, not run on this machine): a SurfaceView whose surface a player renders to.
package com.dalnonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;

public class VideoPlayerView extends SurfaceView {

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Surface getSurface() {
        return getHolder().getSurface();
    }

    /** The GL rendering pauses with the screen; this stand-in has none to pause. */
    public void onPause() {
    }
}
