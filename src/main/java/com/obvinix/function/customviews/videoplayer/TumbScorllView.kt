/*
 * A horizontal scroll view that wraps a thumbnail track inflated from a layout and reports scroll
 * progress and scroll state. A touch move computes progress and reports TOUCH_SCROLL. Lifting or
 * cancelling the touch starts a main-thread poll that recomputes progress every 50 ms. The poll
 * reports FLING while scrollX keeps changing and IDLE once it stops. Duration and padding are
 * forwarded to the track, and mSrcList reaches it only when refreshThumbs is called.
 */
package com.obvinix.function.customviews.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import androidx.annotation.AttrRes
import unnamed.LayoutIds
import unnamed.VideoFrame
import unnamed.ViewIdRegistry

class TumbScorllView : HorizontalScrollView {
    var mTrackView: TumbListView? = null

    private var lastScrollX = 0
    private var scrollHandler: Handler? = null
    var mScrollViewListener: ScrollViewListener? = null
    var count: Int = 0
    private val paint: Paint =Paint(Paint.ANTI_ALIAS_FLAG)
    var progress:Float = 0f
    var mSrcList: MutableList<VideoFrame> = mutableListOf()
    private var scrollState: ScrollState = ScrollState.IDLE

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        paint.color = Color.WHITE
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            LayoutIds.all_tumb_list_layout,
            this
        )


        // updateDuration, refreshThumbs and setMyPadding do nothing while this lookup result is
        // null.
        mTrackView = findViewById(ViewIdRegistry.main_video_track)
        scrollHandler = Handler(Looper.getMainLooper())
    }


    fun updateDuration(total: Long, unit: Long) {
        mTrackView?.updateDuration(total, unit)
        requestLayout()
    }

    fun refreshThumbs() {
        mTrackView?.setSrcList(mSrcList)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // Progress is scroll offset over track width minus both paddings (the thumbnails'
                // width). For example, width 1000, padding 200 and scrollX 300 give 0.5.
                progress= scrollX.toFloat()/(mTrackView!!.measuredWidth - mTrackView!!.paddingLeft - mTrackView!!.paddingRight)
                scrollState = ScrollState.TOUCH_SCROLL
                mScrollViewListener?.onScrollStateChanged(scrollState)
                // Cancels any pending poll so that a new drag is not later reported as FLING or
                // IDLE.
                scrollHandler?.removeCallbacks(flingRunnable)
            }
            MotionEvent.ACTION_CANCEL -> {
                // Posting the poll here lets state and progress keep updating while a fling
                // continues after the finger lifts.
                scrollHandler?.post(flingRunnable)
            }
            MotionEvent.ACTION_UP -> {
                scrollHandler?.post(flingRunnable)
            }
            else -> {
            }
        }
        // The superclass still handles every event, so the scrolling itself is not changed by this
        // override.
        return super.onTouchEvent(ev)
    }


    // Polls the scroll position every 50 ms until the fling has stopped
    private val flingRunnable = object : Runnable {
        override fun run() {
            progress= scrollX.toFloat()/(mTrackView!!.measuredWidth - mTrackView!!.paddingLeft - mTrackView!!.paddingRight)
            // Two polls with the same scrollX mean the scroll has stopped. On the first run,
            // scrollX is compared with the value stored by the last fling, which starts at 0.
            if (scrollX == lastScrollX) {
                scrollState = ScrollState.IDLE
                mScrollViewListener?.onScrollStateChanged(scrollState)
                scrollHandler?.removeCallbacks(this)
            } else {
                scrollState = ScrollState.FLING
                mScrollViewListener?.onScrollStateChanged(scrollState)
                // lastScrollX is updated only here, so it always holds the position from the
                // previous poll.
                lastScrollX = scrollX
                scrollHandler?.postDelayed(this, 50)
            }
        }
    }

    /**
     * Equal side padding widens the track in its onMeasure. Progress subtracts the same padding,
     * so it still spans only the thumbnails' width.
     */
    fun setMyPadding(padding: Int) {
        mTrackView?.setPadding(padding, 0, padding, 0)
        mTrackView?.requestLayout()
        requestLayout()
    }

    interface ScrollViewListener {
        fun onScrollStateChanged(state: ScrollState)
    }

    enum class ScrollState {
        IDLE, TOUCH_SCROLL, FLING
    }
}
