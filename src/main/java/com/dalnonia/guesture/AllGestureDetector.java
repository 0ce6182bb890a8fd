/*
 * Turns one view's touch gesture into translation, uniform scale and rotation, so onTouch needs
 * every event of the gesture in order. A first finger down, or a finger lifting while another
 * stays, sets the raw point that one-finger moves are measured from. The second finger landing
 * records the finger distance, the finger angle and the view's scale and rotation, and each
 * two-finger move sets new absolute values from those.
 */
package com.dalnonia.guesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view with one finger and zooms (and, unless noRotate, turns) it with two, keeping its
 * scale between the limits set. Screen coordinates are used, so moving the view does not feed back.
 */
public class AllGestureDetector {
    private final View view;
    /**
     * The clamp runs on every two-finger move; because Math.max wraps Math.min there, a min above
     * the max always yields the min.
     */
    private float limitScaleMin = 0f;
    private float limitScaleMax = Float.MAX_VALUE;
    private boolean rotate = true;

    private float lastX;
    private float lastY;
    /**
     * Stays 0 until two fingers have been down at once; the move step skips scaling while it is 0,
     * which also avoids dividing by zero when both fingers land on one spot.
     */
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;

    public AllGestureDetector(View view) {
        this.view = view;
    }

    public void setLimitScaleMin(float limitScaleMin) {
        this.limitScaleMin = limitScaleMin;
    }

    public void setLimitScaleMax(float limitScaleMax) {
        this.limitScaleMax = limitScaleMax;
    }

    public void noRotate() {
        rotate = false;
    }

    public boolean onTouch(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX(0);
                lastY = event.getRawY(0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger takes the record; a third one landing leaves it, and
                // moves keep measuring pointers 0 and 1.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // the finger left on the view carries on the move
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // The lifting pointer is still counted in this event, so with two fingers down,
                // index 0 lifting leaves index 1; resetting the point here keeps the view from
                // jumping on the next one-finger move.
                lastX = event.getRawX(remaining);
                lastY = event.getRawY(remaining);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX(0) - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY(0) - lastY);
                    lastX = event.getRawX(0);
                    lastY = event.getRawY(0);
                } else if (startDistance > 0) {
                    // Scale is the recorded scale times the ratio of finger distances: 1.0 at 200
                    // px apart, now 300 px apart, gives 1.5 before clamping.
                    float scale = Math.max(limitScaleMin, Math.min(limitScaleMax, startScale * distance(event) / startDistance));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    if (rotate) {
                        view.setRotation(startRotation + angle(event) - startAngle);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getRawX(1) - event.getRawX(0), event.getRawY(1) - event.getRawY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getRawY(1) - event.getRawY(0), event.getRawX(1) - event.getRawX(0)));
    }
}
