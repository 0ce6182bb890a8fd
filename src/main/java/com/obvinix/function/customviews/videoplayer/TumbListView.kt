/*
 * A ViewGroup that draws video frame thumbnails along a horizontal track instead of laying out
 * children. updateDuration sets the track length in slots. onMeasure turns the slot count into a
 * width using ThumbMetrics' item width, plus padding. dispatchDraw places each frame's bitmap at
 * an offset proportional to its timestamp over the total duration, cropping any bitmap that runs
 * past the right padding. setSrcList replaces the frames and redraws.
 */
package com.obvinix.function.customviews.videoplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.RequiresApi
import unnamed.VideoFrame
import unnamed.ThumbMetrics

class TumbListView : ViewGroup {
    private var thumbs: MutableList<VideoFrame> = mutableListOf()
    private var contentWidth = 0
    private var totalDuration: Long = 0
    private var slotCount: Long = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun updateDuration(total: Long, unit: Long) {
        totalDuration = total
        // Integer division, so total 10 and unit 3 give 3 slots. A unit of 0 throws.
        slotCount = total / unit
        requestLayout()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        thumbs.forEachIndexed { index, thumb ->
            canvas?.save()
            // The timestamp is measured against totalDuration times 1000, so timestamp 5000 with
            // total 10 gives 0.5.
            val fraction = thumb.getTimestamp().toFloat() / (totalDuration *1000)
            // This offset excludes paddingLeft. desRect adds it back on the left, and startRight
            // already includes it.
            var startLeft = ((contentWidth - paddingLeft - paddingRight) * fraction).toInt()
            var srcRight = thumb.getBitmap()!!.width
            var startRight = startLeft + thumb.getBitmap()!!.width + paddingLeft
            // Crop the thumbnail that runs past the right edge of the track
            if (startRight > (contentWidth - paddingRight)) {
                // With contentWidth 1000, paddingRight 100, bitmap width 120 and startRight 950,
                // srcRight becomes 70 and startRight becomes 900, so only the visible part of the
                // bitmap is drawn.
                srcRight -= startRight - (contentWidth - paddingRight)
                startRight = contentWidth - paddingRight
            }
            val srcRect = Rect(0, 0, srcRight, thumb.getBitmap()!!.height)
            val desRect = Rect(
                startLeft + paddingLeft,
                0,
                startRight,
                thumb.getBitmap()!!.height
            )
            canvas?.drawBitmap(thumb.getBitmap()!!, srcRect, desRect, null)
            canvas?.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val itemWidth = ThumbMetrics.Companion.getItemWidth()
        val thumbsWidth = (slotCount * itemWidth)
        val contentHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Cached for dispatchDraw. For example, 10 slots of width 60 with 200 padding on each side
        // give 1000.
        this.contentWidth = thumbsWidth.toInt() + paddingLeft + paddingRight
        setMeasuredDimension(this.contentWidth, contentHeight)
    }

    /**
     * Empty, so any children are measured but never positioned.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    fun setSrcList(srcList: List<VideoFrame>) {
        thumbs.clear()
        thumbs.addAll(srcList)
        invalidate()
    }

    companion object
}
