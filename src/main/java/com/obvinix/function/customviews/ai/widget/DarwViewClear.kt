package com.obvinix.function.customviews.ai.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A layer of the cut-out screen: shows its bitmap fitted in the view, then panned and zoomed by the
 * matrix the drawing layer hands on, so the layers stay over each other. DarwView paints on top of
 * it with the pen size set here.
 */
open class DarwViewClear @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface ClearListener

    /** The bitmap shown. */
    protected var bitmap: Bitmap? = null

    /** Pen width in view px. */
    protected var penWidth = 40f

    /** Bitmap px to view px: fitted, then panned and zoomed. */
    protected val drawMatrix = Matrix()

    /** The pan and zoom, in view px. */
    protected val userMatrix = Matrix()

    protected open val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var clearListener: ClearListener? = null

    fun setPenWidth(size: Int) {
        penWidth = size.coerceAtLeast(1).toFloat()
    }

    fun setDarwListener(listener: ClearListener) {
        clearListener = listener
    }

    open fun setSourceBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        updateMatrix()
    }

    fun getbmp(): Bitmap? = bitmap

    fun setMyTypeMatrix(matrix: Matrix) {
        userMatrix.set(matrix)
        updateMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, drawMatrix, bitmapPaint) }
    }

    protected open fun updateMatrix() {
        val shown = bitmap ?: return
        drawMatrix.setRectToRect(
            RectF(0f, 0f, shown.width.toFloat(), shown.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        drawMatrix.postConcat(userMatrix)
        invalidate()
    }
}
