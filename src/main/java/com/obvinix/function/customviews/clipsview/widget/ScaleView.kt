/*
 * Each whole degree gets a tick, spaced tickGap (8dp) apart and shifted left by angle times
 * tickGap, so the ticks move while the centre line and label stay put. A horizontal drag becomes
 * degrees by dividing its pixel distance by tickGap, and the result goes through the angle setter,
 * which clamps it and redraws. The listener is called only from touch moves that change the angle,
 * so assigning angle in code does not notify it.
 */
package com.obvinix.function.customviews.clipsview.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.DensityUtils

/**
 * The rotation wheel of the crop screen: a ruler of degrees from -45 to 45 that slides under a
 * fixed centre mark as the user drags it. The listener hears each new angle.
 */
class ScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnAngleChangeListener {
        fun onAngleChange(angle: Float)
    }

    var listener: OnAngleChangeListener? = null

    /** The angle under the centre mark, in degrees. */
    var angle = 0f
        set(value) {
            // Clamping here covers both drags and direct assignments, so angle never leaves
            // -45..45.
            field = value.coerceIn(-MAX_ANGLE, MAX_ANGLE)
            invalidate()
        }

    private val tickGap = DensityUtils.dp2px(8f).toFloat()
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = DensityUtils.dp2px(1f).toFloat()
    }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = DensityUtils.dp2px(2f).toFloat()
        textAlign = Paint.Align.CENTER
        textSize = DensityUtils.dp2px(12f).toFloat()
    }
    private var lastX = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(DensityUtils.dp2px(56f), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val bottom = height.toFloat()
        val textY = markPaint.textSize
        for (degree in -MAX_ANGLE.toInt()..MAX_ANGLE.toInt()) {
            // With angle 10, the degree-10 tick lands on centerX and the degree-11 tick sits one
            // tickGap to its right.
            val x = centerX + (degree - angle) * tickGap
            val tall = if (degree % 5 == 0) bottom / 2 else bottom / 4
            canvas.drawLine(x, bottom - tall, x, bottom, tickPaint)
        }
        // The centre line starts 1.5 text sizes down so it clears the label, whose baseline is one
        // text size from the top.
        canvas.drawLine(centerX, textY * 1.5f, centerX, bottom, markPaint)
        canvas.drawText(String.format("%.0f°", angle), centerX, textY, markPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                // Stops ancestors from intercepting the rest of this gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging the ruler left brings larger angles under the mark
                val before = angle
                // With an 8dp tickGap, a 16dp drag to the left adds 2 degrees.
                angle -= (event.x - lastX) / tickGap
                lastX = event.x
                // At the 45 or -45 stop the setter leaves angle unchanged, so no callback fires.
                if (angle != before) listener?.onAngleChange(angle)
            }
        }
        return true
    }

    companion object {
        private const val MAX_ANGLE = 45f
    }
}
