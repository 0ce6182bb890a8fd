/*
 * Lays the crop image view and uCrop's overlay over each other, both filling this layout, with the
 * overlay added last so it draws on top. Setting a target aspect ratio on the image view resizes
 * the overlay's frame, and each frame change from the overlay goes to the image view's
 * setCropRect.
 */
package com.dalnonia.transform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yalantis.ucrop.view.OverlayView;

/**
 * uCrop's crop layout with this package's GestureCropImageView: the image under uCrop's crop
 * overlay, each following the other's crop bounds.
 */
public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropImageView.setCropBoundsChangeListener(overlayView::setTargetAspectRatio);
        overlayView.setOverlayViewChangeListener(cropImageView::setCropRect);
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    /**
     * Children show their pressed state at once instead of after the delay used inside scrolling
     * containers.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
