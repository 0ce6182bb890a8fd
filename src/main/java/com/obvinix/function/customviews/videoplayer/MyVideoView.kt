/*
 * A VideoView whose measured size ignores the video's own proportions. After VideoView measures
 * itself, the result is replaced by the size the parent's measure specs give, so the view fills
 * the space it is offered.
 */
package com.obvinix.function.customviews.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class MyVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : VideoView(context, attrs, defStyle) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }
}
