/*
 * A VideoPlayerView that is its own touch listener. While touch is enabled it passes each event to
 * an AllGestureDetector, and it forwards size changes to an optional listener. The detector is
 * configured once in init, and setTouchEnabled can turn gesture handling off or on at any later
 * time.
 */
package com.obvinix.function.customviews.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dalnonia.guesture.AllGestureDetector
import com.dalnonia.view.VideoPlayerView

@SuppressLint("ClickableViewAccessibility")
class GLGestureView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : VideoPlayerView(context, attrs),
    View.OnTouchListener {

    private val gestureDetector = AllGestureDetector(this)

    private var sizeChangeListener: SizeChangeListener? = null
    private var touchEnabled = true


    init {
        gestureDetector.setLimitScaleMin(0.1f)
        gestureDetector.noRotate()
        gestureDetector.setLimitScaleMax(2f)
        touchEnabled = true
        setOnTouchListener(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Called after the superclass has handled the change. It is skipped when no listener is
        // set.
        sizeChangeListener?.onSizeChanged(w, h, oldw, oldh)

    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (touchEnabled) {
            gestureDetector.onTouch(event)
        }
        // While disabled, returning false leaves the event unconsumed so other handlers can take
        // it. While enabled, every event is consumed whatever the detector did with it.
        return touchEnabled
    }

    fun setOnSizeChangeListener(listener: SizeChangeListener?) {
        sizeChangeListener = listener
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    interface SizeChangeListener {
        fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    }


}
