/*
 * Keeps bitmap stickers in an insertion-ordered map keyed by rising ids, draws them in that order,
 * and turns touches into edits of one active sticker. On ACTION_DOWN a mode is picked by probing
 * the active sticker's delete, scale and rotate rects, then each sticker's rotated bounds. Later
 * ACTION_MOVE events apply the pointer delta to the active sticker according to that mode, and
 * ACTION_UP or ACTION_CANCEL resets it. A ScaleGestureDetector sees every event first for pinch
 * scaling, and the multiTouch flag stops one-finger moves once a second pointer has gone down.
 */
package com.obvinix.function.customviews.sticker.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.OnScaleGestureListener
import android.view.View
import com.obvinix.function.beans.StickerData
import unnamed.RotationUtils
import unnamed.StickerItem

/**
 * View that draws bitmap stickers and lets the user move, scale, rotate and delete them.
 */
class StickerView : View, OnScaleGestureListener {

    /**
     * init runs in each constructor body, which Kotlin executes after every property initializer,
     * so paint and the other fields already exist when init sets them up.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    companion object {
        const val NONE = 0

        /** The drag  */
        const val DRAG = 1

        /** The delete  */
        const val DELETE = 2

        /** The scale  */
        const val SCALE = 3

        /** The rotate  */
        const val ROTATE = 4
    }

    private var mContext: Context? = null

    /**
     * Current touch mode, one of the constants above
     */
    private var editMode = 0

    /**
     * The active sticker
     */
    private var activeSticker: StickerItem? = null

    /**
     * Map to hold the stickers
     */
    private val stickers = LinkedHashMap<Int, StickerItem>()

    /**
     * Can we start edit the sticker
     */
    var canEdit = true
        set(value) {
            // Mirrors the flag onto the active sticker's active state and redraws; nothing is
            // deselected, so turning editing back on shows the same selection again.
            field = value
            activeSticker?.apply {
                setActive(field)
            }
            invalidate()
        }

    /**
     * Next id to be used to add as key for newly added sticker
     */
    private var nextId: Int = 0

    /**
     * Scale detector
     */
    private var scaleDetector: ScaleGestureDetector? = null

    /**
     * Draws all stickers in insertion order
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (key in stickers.keys) {
            val sticker: StickerItem? = stickers.get(key)
            if (canvas != null && sticker != null) {
                sticker.draw(canvas)
            }
        }
    }

    /**
     * Set when a second pointer goes down and cleared only on ACTION_UP or ACTION_CANCEL, so
     * one-finger drag, scale and rotate stay off for the rest of that gesture even after the
     * second finger lifts.
     */
    private var multiTouch = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // super.onTouchEvent still runs when editing is off, but the method then returns false so
        // this view does not take the gesture.
        var consumed = super.onTouchEvent(ev)
        if (!canEdit) {
            return false
        }

        // The detector is fed before the switch so a pinch is tracked across all pointer events;
        // its onScale callback resizes the active sticker whatever editMode is.
        scaleDetector?.onTouchEvent(ev)

        val eventAction: Int = ev.action
        val x: Float = ev.x
        val y: Float = ev.y

        when (eventAction and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                var deleteValue: Int = -1
                // Stickers are probed in insertion order, bottom one first, and the first match
                // ends the loop; handles count only for the sticker that is already active, so a
                // touch on another sticker's handle falls through to the bounds test.
                val stickerIds: MutableSet<Int> = stickers.keys
                for (stickerId: Int in stickerIds.toList()) {

                    val item: StickerItem? = stickers[stickerId]
                    val active = item == activeSticker

                    val delRect = item?.getDeleteRect()
                    val isDeleteContain = delRect?.contains(x, y) == true
                    if (isDeleteContain && active) {
                        deleteValue = stickerId
                        editMode = DELETE
                        break
                    }

                    val scaleRect = item?.getScaleRect()
                    val isScaleContain = scaleRect?.contains(x, y) == true
                    if (isScaleContain && active) {
                        editMode = SCALE
                        lastX = x
                        lastY = y
                        break
                    }

                    val rotateRect = item?.getRotateRect()
                    val isRotateContain = rotateRect?.contains(x, y) == true
                    if (isRotateContain && active) {
                        editMode = ROTATE
                        lastX = x
                        lastY = y
                        break
                    }


                    // hitTest gives null when the item or its bounds are missing, which this
                    // comparison treats as a miss; a hit moves the selection here and starts a
                    // drag from the touch point.
                    if (hitTest(item, x, y) == true) {
                        activeSticker?.setActive(false)
                        activeSticker = item
                        activeSticker?.setActive(true)

                        editMode = DRAG

                        lastX = x
                        lastY = y

                        break
                    }

                    invalidate()
                }

                // Ids start at 1, so deleteValue stays -1 when no delete handle was hit. If
                // nothing was hit, editMode keeps the NONE left by the previous UP, and the coming
                // UP then deselects the active sticker.
                if (deleteValue > 0 && editMode == DELETE) {
                    stickers.remove(deleteValue)
                    editMode = NONE
                    invalidate()
                }
                consumed = true
            }

            MotionEvent.ACTION_MOVE -> {

                if (!multiTouch) {
                    when (editMode) {
                        DRAG -> {
                            // Deltas are relative to the previous event, not the down point,
                            // because lastX and lastY are overwritten after every move.
                            val dx = x - lastX
                            val dy = y - lastY
                            activeSticker?.apply {
                                translate(dx, dy)
                                val width = getWidth()
                                val height = getHeight()

                                // The centre is read after translating: with width 500 and centre
                                // x at 495, a move of dx 10 puts it at 505, which is not below
                                // 500, so the step is reversed and the sticker stays put.
                                val stickerX = this@StickerView.activeSticker!!.getBounds()!!.centerX()
                                val stickerY = this@StickerView.activeSticker?.getBounds()?.centerY()!!

                                // Undo the move when the sticker centre would leave the view
                                if (stickerY < 0 || stickerX >= width || stickerX < 0 || stickerY >= height) {
                                    activeSticker?.apply {
                                        translate(-dx, -dy)
                                    }

                                }

                                invalidate()
                            }

                            // Stored even when the move was undone, so the rejected distance is
                            // not applied by the next move.
                            lastX = x
                            lastY = y
                        }

                        SCALE -> {
                            val dx = x - lastX
                            val dy = y - lastY
                            activeSticker?.apply {
                                // The raw pointer delta from the handle is passed on; how it
                                // becomes a size is up to StickerItem.scale.
                                scale(dx, dy)
                                invalidate()
                            }
                            lastX = x
                            lastY = y
                        }


                        ROTATE -> {
                            val dx = x - lastX
                            val dy = y - lastY
                            activeSticker?.apply {
                                // As with scaling, StickerItem.rotate turns the raw delta into an
                                // angle.
                                rotate(dx, dy)
                                invalidate()
                            }

                            lastX = x
                            lastY = y
                        }

                        NONE -> {}
                    }
                }

                consumed = true

            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                multiTouch = true
                consumed = true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (!multiTouch) {
                    activeSticker?.apply {
                        // Deselection happens only when the down entered no mode, such as a miss
                        // or a delete; after a drag, scale or rotate the sticker stays active.
                        if (editMode == NONE) {
                            setActive(false)

                            activeSticker = null
                            invalidate()
                        }
                    }
                }
                multiTouch = false
                editMode = NONE
                // ACTION_UP and ACTION_CANCEL report false while DOWN, MOVE and POINTER_DOWN
                // report true; other actions return what super.onTouchEvent gave.
                consumed = false
            }

            else -> {}
        }

        invalidate()

        return consumed
    }

    private fun init(context: Context) {
        this.mContext = context
        editMode = NONE

        paint.color = Color.RED
        paint.alpha = 100

        scaleDetector = ScaleGestureDetector(context, this)
    }

    private val paint = Paint()

    /**
     * Pointer position from the last down that entered a mode or the last handled move; each
     * move's delta is measured from it.
     */
    var lastX: Float = 0f
    var lastY: Float = 0f

    private val tempPoint = Point(0, 0)

    /**
     * Undoes the sticker's rotation on the touch point rather than rotating the rect: the point is
     * turned by minus getRotation() around the bounds centre and then tested against the plain
     * bounds. Coordinates are cut to whole pixels, and null means the sticker or its bounds were
     * missing.
     */
    private fun hitTest(sticker: StickerItem?, x: Float, y: Float): Boolean? {
        tempPoint.set(x.toInt(), y.toInt())

        // Rotate the touch point into the sticker's unrotated frame
        sticker?.apply {
            getBounds()?.apply {
                val cx = centerX()
                val cy = getBounds()!!.centerY()
                RotationUtils.rotatePoint(tempPoint, cx, cy, -getRotation())
            }
        }

        sticker?.apply {
            getBounds()?.apply {
                return contains(tempPoint.x.toFloat(), tempPoint.y.toFloat())
            }
        }

        return null
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect what onDraw
     * paints and what touches hit.
     */
    val bank: LinkedHashMap<Int, StickerItem>
        get() {
            return stickers
        }

    /**
     * Adds a new sticker built from the given data and makes it the active one
     *
     * @param sticker
     */
    fun addSticker(sticker: StickerData?) {
        // The bitmap is attached only when present, but setData runs for any non-null StickerData;
        // a null argument still adds an empty StickerItem.
        val newSticker = StickerItem(context).apply {
            if (sticker != null) {

                val bitmap = sticker.bitmap
                if (bitmap != null) {
                    attach(bitmap, this@StickerView)
                }
                setData(sticker.data)
            }
        }

        // nextId is pre-incremented, so the first sticker gets key 1 and keys of deleted stickers
        // are never reused.
        stickers.put(++nextId, newSticker)

        // Every sticker, the new one included, is deactivated before the new one is activated,
        // leaving just one active sticker.
        stickers.forEach { entry ->
            val item = entry.value
            item.setActive(false)
        }

        newSticker.setActive(true)
        activeSticker = newSticker
        invalidate()
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {

        // Applies the factor the detector reports since its previous scale event; returning true
        // makes the detector measure the next factor from the current span.
        activeSticker?.apply {
            scaleBy(detector.scaleFactor)
            invalidate()
        }

        return true
    }

    /**
     * Returning true lets the detector go on reporting onScale for this pinch.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }
}
