package com.obvinix.function.customviews.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The crop box over the trim screen's video: a box of the output's aspect that the user moves with
 * one finger and resizes with two, kept inside the view; outside it the video is dimmed. A tap
 * toggles playback; the listener also hears when a finger goes down and comes up.
 */
public class SimpleCropView extends View {

    public interface Listener {
        void onToggleClick();

        void onPressDown();

        void onPressUp();
    }

    private final RectF box = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private Listener listener;
    private float aspect = 9f / 16f;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean moved;

    public SimpleCropView(Context context) {
        this(context, null);
    }

    public SimpleCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                resizeBox(box.width() * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The output size: the box takes its aspect and starts as the largest such box, centred. */
    public void setVideoSize(int width, int height) {
        aspect = (float) width / height;
        resetBox();
    }

    /** Corners of the box in view px: top left, top right, bottom right, bottom left. */
    public Point[] getPoints() {
        return new Point[]{
                new Point(Math.round(box.left), Math.round(box.top)),
                new Point(Math.round(box.right), Math.round(box.top)),
                new Point(Math.round(box.right), Math.round(box.bottom)),
                new Point(Math.round(box.left), Math.round(box.bottom))};
    }

    /** Puts the box back where getPoints() found it: from its top left and top right corners. */
    public void setPoints(Point[] points) {
        if (points == null || points.length < 2 || points[1].x <= points[0].x) {
            return;
        }
        float width = points[1].x - points[0].x;
        box.set(points[0].x, points[0].y, points[0].x + width, points[0].y + width / aspect);
        resizeBox(width);
    }

    /** How many times the box fits across the view: the zoom that makes the box fill the output. */
    public float getMyScalingX() {
        return box.width() > 0f ? getWidth() / box.width() : 1f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw > 0 && oldh > 0 && !box.isEmpty()) {
            // The box keeps its place relative to the video
            float sx = (float) w / oldw;
            float sy = (float) h / oldh;
            box.set(box.left * sx, box.top * sy, box.right * sx, box.top * sy + box.width() * sx / aspect);
            resizeBox(box.width());
        } else {
            resetBox();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), box.top, dimPaint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, dimPaint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, dimPaint);
        canvas.drawRect(box, borderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                if (listener != null) listener.onPressDown();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    moveBox(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left down goes on moving the box from where it is
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onPressUp();
                    if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        listener.onToggleClick();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void resetBox() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = Math.min(getWidth(), getHeight() * aspect);
        float height = width / aspect;
        box.set((getWidth() - width) / 2f, (getHeight() - height) / 2f,
                (getWidth() + width) / 2f, (getHeight() + height) / 2f);
        invalidate();
    }

    /** Gives the box this width (within the view, and at least a tenth of it), round its centre. */
    private void resizeBox(float width) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float max = Math.min(getWidth(), getHeight() * aspect);
        width = Math.max(max / 10f, Math.min(width, max));
        float height = width / aspect;
        float cx = box.centerX();
        float cy = box.centerY();
        box.set(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
        moveBox(0f, 0f);
    }

    /** Moves the box by (dx, dy), stopping at the view's edges. */
    private void moveBox(float dx, float dy) {
        float x = Math.max(-box.left, Math.min(dx, getWidth() - box.right));
        float y = Math.max(-box.top, Math.min(dy, getHeight() - box.bottom));
        box.offset(x, y);
        invalidate();
    }
}
