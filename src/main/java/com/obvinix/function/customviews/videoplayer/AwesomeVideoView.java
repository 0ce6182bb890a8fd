package com.obvinix.function.customviews.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.obvinix.function.databinding.AwesomeVideoViewBinding;

/**
 * The trim screen's video area: the GL video view with the crop box over it. Listeners hear of
 * the area's size changes, after which the caller sizes both views to the video.
 */
public class AwesomeVideoView extends FrameLayout {

    public interface SizeChangeListener {
        void onSizeChanged(int w, int h, int wOld, int hOld);
    }

    private final AwesomeVideoViewBinding binding;
    private SizeChangeListener sizeChangeListener;

    public AwesomeVideoView(Context context) {
        this(context, null);
    }

    public AwesomeVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwesomeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = AwesomeVideoViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public GLGestureView getGlGestureView() {
        return binding.glGestureView;
    }

    public SimpleCropView getSimpleCropView() {
        return binding.cropOverlayView;
    }

    public void setOnSizeChangeListener(SizeChangeListener listener) {
        sizeChangeListener = listener;
    }

    /**
     * Makes the crop box the view that is touched: it is brought over the video, and the video's
     * own pan and zoom gestures are turned off.
     */
    public void prepare() {
        binding.glGestureView.setTouchEnabled(false);
        binding.cropOverlayView.bringToFront();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
