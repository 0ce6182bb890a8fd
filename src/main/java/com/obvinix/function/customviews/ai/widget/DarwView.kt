/*
 * Edits a mask bitmap with finger strokes. It relies on the base class for bitmap, userMatrix,
 * drawMatrix, penWidth and updateMatrix. Touches go through the inverse of drawMatrix, so strokes
 * are stored in mask pixels and are painted into a mutable copy of source. Undo rebuilds that copy
 * from source and replays the saved strokes, while redo paints one stroke on top. setSourceBitmap
 * must come first, because touches are ignored while there is no bitmap.
 */
package com.obvinix.function.customviews.ai.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The mask layer of the cut-out screen. It shows the mask tinted over the picture; one finger
 * erases from it or paints it back (initEraser, initPen), two fingers pan and zoom. Strokes can be
 * undone and redone; getbmp() is the mask with the strokes, at the mask's own size.
 */
class DarwView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DarwViewClear(context, attrs, defStyleAttr) {

    /**
     * onMatrixChanged gets userMatrix after each updateMatrix. onChange follows a finished stroke,
     * an undo, a redo or a new source, so callers can re-read getSavePath and getDeletePath.
     */
    interface DarwListener {
        fun onMatrixChanged(matrix: Matrix)
        fun onChange()
    }

    /** One stroke, in mask px. */
    class DarwPath(val path: Path, val erase: Boolean, val width: Float)

    /**
     * The untouched mask. Each repaint starts from a copy of it, so no stroke ever has to be
     * reversed.
     */
    private var source: Bitmap? = null
    private var maskCanvas: Canvas? = null
    /**
     * Finished strokes in drawing order. deletePath holds undone strokes with the latest one last,
     * and a new stroke clears it.
     */
    private val savePath = mutableListOf<DarwPath>()
    private val deletePath = mutableListOf<DarwPath>()
    /**
     * The stroke in progress. It is painted live but only joins savePath on ACTION_UP.
     */
    private var current: DarwPath? = null
    private var erase = true
    private var listener: DarwListener? = null
    /**
     * Kept equal to the inverse of drawMatrix by updateMatrix. It maps screen touches to mask
     * pixels.
     */
    private val inverse = Matrix()
    /**
     * A reused buffer; toMask writes its result here.
     */
    private val point = FloatArray(2)
    /**
     * The span and midpoint of the last two-finger event. Each move is measured against these.
     */
    private var lastSpan = 0f
    private var lastMidX = 0f
    private var lastMidY = 0f

    /**
     * SRC_IN recolours every visible mask pixel with the tint, so erased pixels, which are
     * transparent, show nothing.
     */
    override val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        colorFilter = PorterDuffColorFilter(MASK_TINT, PorterDuff.Mode.SRC_IN)
    }
    /**
     * The colour and blend mode are set per stroke in paint.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    fun setDarwListener(listener: DarwListener) {
        this.listener = listener
    }

    fun getSavePath(): List<DarwPath> = savePath

    fun getDeletePath(): List<DarwPath> = deletePath

    /** A new mask: strokes, undo history and pan/zoom start over. */
    override fun setSourceBitmap(bitmap: Bitmap) {
        source = bitmap
        savePath.clear()
        deletePath.clear()
        userMatrix.reset()
        // repaint gives the view a fresh copy of the new mask before updateMatrix refreshes the
        // inverse from the reset userMatrix.
        repaint()
        updateMatrix()
        listener?.onChange()
    }

    fun initEraser() {
        erase = true
    }

    fun initPen() {
        erase = false
    }

    fun undo() {
        if (savePath.isEmpty()) return
        // Undo rebuilds the whole mask, because a CLEAR stroke cannot be removed by drawing over
        // it.
        deletePath.add(savePath.removeAt(savePath.size - 1))
        repaint()
        invalidate()
        listener?.onChange()
    }

    fun redo() {
        if (deletePath.isEmpty()) return
        val stroke = deletePath.removeAt(deletePath.size - 1)
        savePath.add(stroke)
        // The restored stroke comes after every saved one, so painting just that stroke gives the
        // same mask as a full repaint.
        paint(stroke)
        invalidate()
        listener?.onChange()
    }

    override fun updateMatrix() {
        super.updateMatrix()
        drawMatrix.invert(inverse)
        listener?.onMatrixChanged(userMatrix)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                toMask(event.x, event.y)
                val path = Path().apply {
                    moveTo(point[0], point[1])
                    // A line to the same point makes a lone tap leave a dot, drawn by the round
                    // cap.
                    lineTo(point[0], point[1])
                }
                // The pen keeps its size on screen whatever the zoom
                current = DarwPath(path, erase, penWidth / drawMatrix.mapRadius(1f)).also(::paint)
                invalidate()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger turns the stroke into a pan and zoom: the stroke is dropped
                if (current != null) {
                    current = null
                    // Repaint removes the part of the dropped stroke that was already painted into
                    // the mask.
                    repaint()
                }
                lastSpan = span(event)
                lastMidX = (event.getX(0) + event.getX(1)) / 2
                lastMidY = (event.getY(0) + event.getY(1)) / 2
            }
            MotionEvent.ACTION_MOVE -> {
                val stroke = current
                if (event.pointerCount >= 2) {
                    val span = span(event)
                    val midX = (event.getX(0) + event.getX(1)) / 2
                    val midY = (event.getY(0) + event.getY(1)) / 2
                    // Zoom is the span ratio about the midpoint: a span going from 200 to 300
                    // scales by 1.5. A lastSpan of 0 skips this step, since the ratio would divide
                    // by zero.
                    if (lastSpan > 0f) userMatrix.postScale(span / lastSpan, span / lastSpan, midX, midY)
                    // Pan by however far the midpoint moved.
                    userMatrix.postTranslate(midX - lastMidX, midY - lastMidY)
                    lastSpan = span
                    lastMidX = midX
                    lastMidY = midY
                    updateMatrix()
                } else if (stroke != null) {
                    toMask(event.x, event.y)
                    stroke.path.lineTo(point[0], point[1])
                    paint(stroke)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                // After a two-finger gesture, current is already null, so lifting the fingers
                // saves nothing.
                current?.let {
                    savePath.add(it)
                    deletePath.clear()
                    current = null
                    listener?.onChange()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture discards its partial stroke from the mask.
                if (current != null) {
                    current = null
                    repaint()
                }
            }
        }
        return true
    }

    /** The mask again from the source and the saved strokes. */
    private fun repaint() {
        // The copy is mutable, so it can be drawn on while source stays unchanged. Without a
        // source, the mask is left as it is.
        val mask = source?.copy(Bitmap.Config.ARGB_8888, true) ?: return
        bitmap = mask
        maskCanvas = Canvas(mask)
        savePath.forEach(::paint)
    }

    private fun paint(stroke: DarwPath) {
        strokePaint.strokeWidth = stroke.width
        strokePaint.xfermode =
            PorterDuffXfermode(if (stroke.erase) PorterDuff.Mode.CLEAR else PorterDuff.Mode.SRC)
        maskCanvas?.drawPath(stroke.path, strokePaint)
    }

    private fun toMask(x: Float, y: Float) {
        point[0] = x
        point[1] = y
        inverse.mapPoints(point)
    }

    /**
     * The distance between the first two pointers.
     */
    private fun span(event: MotionEvent): Float =
        Math.hypot((event.getX(0) - event.getX(1)).toDouble(), (event.getY(0) - event.getY(1)).toDouble())
            .toFloat()

    companion object {
        /** The kept part of the picture is shown under this colour. */
        private const val MASK_TINT = 0x99FF3D7F.toInt()
    }
}
