// Stand-in for libpag's org.libpag.PAGView (a native-rendered TextureView): a View that plays a
// PAGComposition once with a ValueAnimator, drawing each frame onto a Bitmap it shows.
package org.libpag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);
        void onAnimationEnd(PAGView view);
        void onAnimationCancel(PAGView view);
        void onAnimationRepeat(PAGView view);
        void onAnimationPause(PAGView view);
        void onAnimationResume(PAGView view);
    }

    public interface PAGFlushListener {
        void onFlush();
    }

    /** Milliseconds played. */
    protected long currentPlayTime = 0;
    private PAGComposition composition = null;
    private Bitmap frame = null;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final ArrayList<PAGViewListener> listeners = new ArrayList<>();
    private final ArrayList<PAGFlushListener> flushListeners = new ArrayList<>();

    public PAGView(Context context) {
        this(context, null);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            currentPlayTime = animation.getCurrentPlayTime();
            flush();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator a) { for (PAGViewListener l : copy()) l.onAnimationStart(PAGView.this); }
            @Override public void onAnimationEnd(Animator a) { for (PAGViewListener l : copy()) l.onAnimationEnd(PAGView.this); }
            @Override public void onAnimationCancel(Animator a) { for (PAGViewListener l : copy()) l.onAnimationCancel(PAGView.this); }
            @Override public void onAnimationRepeat(Animator a) { for (PAGViewListener l : copy()) l.onAnimationRepeat(PAGView.this); }
            @Override public void onAnimationPause(Animator a) { for (PAGViewListener l : copy()) l.onAnimationPause(PAGView.this); }
            @Override public void onAnimationResume(Animator a) { for (PAGViewListener l : copy()) l.onAnimationResume(PAGView.this); }
        });
    }

    private synchronized ArrayList<PAGViewListener> copy() {
        return new ArrayList<>(listeners);
    }

    public synchronized void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public synchronized void addPAGFlushListener(PAGFlushListener listener) {
        flushListeners.add(listener);
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
        frame = composition == null ? null
                : Bitmap.createBitmap(composition.width(), composition.height(), Bitmap.Config.ARGB_8888);
        animator.setDuration(composition == null ? 0 : composition.duration() / 1000);
    }

    public void play() {
        if (animator.isPaused()) {
            animator.resume();
        } else {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
    }

    public void setProgress(double progress) {
        currentPlayTime = (long) (Math.max(0, Math.min(progress, 1)) * animator.getDuration());
        animator.setCurrentPlayTime(currentPlayTime);
        flush();
    }

    /** Draws the frame at the current play time and tells the flush listeners. */
    public boolean flush() {
        if (composition == null) {
            return false;
        }
        composition.draw(frame, currentPlayTime * 1000);
        postInvalidate();
        ArrayList<PAGFlushListener> list;
        synchronized (this) {
            list = new ArrayList<>(flushListeners);
        }
        for (PAGFlushListener l : list) {
            l.onFlush();
        }
        // Returns true whenever a composition is set, even when the frame has not changed, unlike
        // libpag, whose flush returns true only when the content changed.
        return true;
    }

    /** A copy of the frame shown, or null before a composition is set. */
    public Bitmap getBitmap() {
        return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            // Stretches the frame over the whole view and ignores its aspect ratio, unlike
            // libpag's PAGView, which letterboxes by default.
            canvas.drawBitmap(frame, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
