/*
 * Keeps text stickers in an insertion-ordered map keyed by rising ids, draws them in that order
 * and edits one active sticker by touch. On ACTION_DOWN stickers are probed from the topmost down;
 * any sticker's delete, scale or rotate rect responds and selects it, and a body hit starts a
 * drag. Moves apply pointer deltas by mode, and drags are kept only while the padded sticker still
 * overlaps the view. A TextStickerListener hears of deletions and of short taps timed from
 * ACTION_DOWN to ACTION_UP, while a ScaleGestureDetector receives every event first for pinch
 * scaling.
 */
package com.obvinix.function.customviews.sticker.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.OnScaleGestureListener
import android.view.View
import com.obvinix.function.beans.TextStickerData
import unnamed.DensityUtils
import unnamed.RotationUtils
import unnamed.TextSticker

/**
 * View that draws text stickers and lets the user move, scale, rotate, delete and tap them.
 */
class TextStickerView : View, OnScaleGestureListener {

    /**
     * init runs in each constructor body, after every property initializer, so paint and the other
     * fields already exist when init sets them up.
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
    private var activeSticker: TextSticker? = null

    /**
     * Map to hold the stickers
     */
    private val stickers = LinkedHashMap<Int, TextSticker>()

    /**
     * Can we start edit the sticker
     */
    var canEdit = true
        set(value) {
            // Mirrors the flag onto the active sticker's active state and redraws without
            // deselecting anything.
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
            val sticker: TextSticker? = stickers.get(key)
            if (canvas != null && sticker != null) {
                sticker.draw(canvas)
            }
        }
    }

    /**
     * Set on ACTION_POINTER_DOWN and cleared only on ACTION_UP or ACTION_CANCEL, so one-finger
     * edits stay off for the rest of that gesture.
     */
    private var multiTouch = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Computed before the canEdit check, so super.onTouchEvent runs even when editing is off;
        // it only decides the result for actions not handled below.
        val consumed = super.onTouchEvent(ev)
        if (!canEdit) {
            return false
        }
        scaleDetector?.onTouchEvent(ev)

        val eventAction: Int = ev.action
        val x: Float = ev.x
        val y: Float = ev.y

        // Starts false on every call and is set only for DOWN and POINTER_DOWN, so those return
        // true while ACTION_UP and ACTION_CANCEL return false.
        var isTouchItem = false
        when (eventAction and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                isTouchItem = true
                // Start of the gesture; ACTION_UP compares against it to detect a tap.
                downTime = System.currentTimeMillis()
                var deleteValue: Int = -1

                val stickerIds: MutableSet<Int> = stickers.keys
                // Top first: onDraw draws in insertion order, so the last sticker is on top.
                for (stickerId: Int in stickerIds.toList().asReversed()) {

                    // For each sticker the delete handle is tested first, then scale, rotate and
                    // finally the rotated bounds; unlike in a body-only check, a handle hit counts
                    // for any sticker, active or not.
                    val item: TextSticker? = stickers[stickerId]

                    val delRect = item?.getDeleteRect()
                    val isDeleteContain = delRect?.contains(x, y) == true
                    if (isDeleteContain) {
                        deleteValue = stickerId
                        editMode = DELETE
                        break
                    }

                    val scaleRect = item?.getScaleRect()
                    val isScaleContain = scaleRect?.contains(x, y) == true
                    if (isScaleContain) {
                        // A handle grab moves the selection to this sticker before scaling or
                        // rotating it.
                        activeSticker?.setActive(false)
                        activeSticker = item
                        activeSticker?.setActive(true)
                        editMode = SCALE
                        lastX = x
                        lastY = y
                        break
                    }

                    val rotateRect = item?.getRotateRect()
                    val isRotateContain = rotateRect?.contains(x, y) == true
                    if (isRotateContain) {
                        activeSticker?.setActive(false)
                        activeSticker = item
                        activeSticker?.setActive(true)
                        editMode = ROTATE
                        lastX = x
                        lastY = y
                        break
                    }


                    if (hitTest(item, x, y) == true) {

                        activeSticker?.setActive(false)

                        // True when nothing was active or a different sticker was, false when the
                        // active sticker is touched again; it is handed to the sticker before it
                        // is reactivated.
                        var selectionChanged = false
                        val activeItem = activeSticker
                        if (activeItem == null) {
                            selectionChanged = true
                        } else {
                            if (activeItem != item) {
                                selectionChanged = true
                            }
                        }

                        activeSticker = item
                        activeSticker?.setSelectionChanged(selectionChanged)
                        activeSticker?.setActive(true)

                        editMode = DRAG

                        lastX = x
                        lastY = y

                        break
                    }
                }

                invalidate()

                // Ids start at 1, so -1 means no delete handle was hit; onDelete runs after the
                // sticker has been removed from the map.
                if (deleteValue > 0 && editMode == DELETE) {
                    stickers.remove(deleteValue)
                    editMode = NONE
                    invalidate()
                    if (null != listener) {
                        listener?.onDelete()
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {

                if (!multiTouch) {
                    when (editMode) {
                        DRAG -> {
                            // Deltas are relative to the previous event because lastX and lastY
                            // are overwritten after every move.
                            val dx = x - lastX
                            val dy = y - lastY
                            activeSticker?.apply {
                                translate(dx, dy)
                                invalidate()

                                // Undo the move when the sticker, inset by the padding, no longer overlaps the view
                                val padding = DensityUtils.dp2px(15f) * scale
                                // If dp2px(15f) gives 30 and scale is 1, bounds from 0 to 200
                                // shrink to 30 to 170; once that inner box no longer overlaps the
                                // rectangle from 0,0 to getWidth() by getHeight(), the step is
                                // reversed.
                                val left = (this.getBounds()!!.left + padding).toInt()
                                val top = (this.getBounds()!!.top + padding).toInt()
                                val right = (this.getBounds()!!.right - padding).toInt()
                                val bottom = (this.getBounds()!!.bottom - padding).toInt()
                                val rect = Rect(left, top, right, bottom)
                                // Rect.intersect returns false unless the rectangles strictly
                                // overlap, so shared edges alone count as no overlap.
                                val intersect =
                                    Rect(0, 0, getWidth(), getHeight()).intersect(rect)
                                if (!intersect) {
                                    activeSticker?.apply {
                                        translate(-dx, -dy)
                                        invalidate()
                                    }
                                }

                            }

                            // Stored even when the move was undone, so the rejected distance is
                            // not applied later.
                            lastX = x
                            lastY = y
                        }

                        SCALE -> {
                            val dx = x - lastX
                            val dy = y - lastY
                            activeSticker?.apply {
                                // The raw pointer delta is passed on; TextSticker.scale and
                                // TextSticker.rotate decide how it becomes a size or angle.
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
                                rotate(dx, dy)
                                invalidate()
                            }

                            lastX = x
                            lastY = y
                        }

                        NONE -> {}
                    }
                }


                // Moves always report true, so neither isTouchItem nor super's result matters
                // here.
                return true

            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                isTouchItem = true
                multiTouch = true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (!multiTouch) {
                    // Deselection happens only when the down entered no mode, such as a miss or a
                    // delete.
                    activeSticker?.apply {
                        if (editMode == NONE) {
                            setActive(false)

                            activeSticker = null
                            invalidate()
                        }
                    }
                }

                // A short press on an unlocked sticker counts as a click
                activeSticker?.apply {
                    if (!this.isLocked()) {
                        // A release 100 ms after the last ACTION_DOWN fires onClick, one 200 ms
                        // after does not. In a one-finger gesture a missed down has just cleared
                        // activeSticker, so a tap is reported only for a sticker the down selected
                        // or grabbed.
                        val time = System.currentTimeMillis() - downTime

                        if (time < 150) {
                            listener?.onClick(this)
                        }
                    }
                }


                multiTouch = false
                // Mode and flag are reset on every end of gesture, so the next down starts from
                // NONE.
                editMode = NONE

                return isTouchItem
            }

            else -> {}
        }

        // Other actions, such as ACTION_POINTER_UP, return what super.onTouchEvent gave.
        return if (isTouchItem) true else consumed
    }

    private fun init(context: Context) {
        this.mContext = context
        editMode = NONE

        paint.color = Color.RED
        paint.alpha = 100

        scaleDetector = ScaleGestureDetector(context, this)
    }

    private val paint = Paint()

    var lastX: Float = 0f
    var lastY: Float = 0f

    private val tempPoint = Point(0, 0)

    /**
     * Turns the touch point by minus getRotation() around the bounds centre and tests it against
     * the unrotated bounds; coordinates are cut to whole pixels, and null means the sticker or its
     * bounds were missing.
     */
    private fun hitTest(sticker: TextSticker?, x: Float, y: Float): Boolean? {
        tempPoint.set(x.toInt(), y.toInt())

        // Rotate the touch point into the sticker's unrotated frame
        sticker?.apply {
            getBounds()?.apply {
                val cx = centerX()
                val cy = centerY()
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
     * Returns the live map rather than a copy, so changes made through it affect drawing and hit
     * tests.
     */
    val bank: LinkedHashMap<Int, TextSticker>
        get() {
            return stickers
        }

    /**
     * Written on each ACTION_DOWN and read on ACTION_UP or ACTION_CANCEL for tap timing.
     */
    private var downTime: Long = 0L

    /**
     * Adds a new text sticker with the given style and makes it the active one
     *
     * @param style
     */
    fun addText(style: TextStickerData) {
        val sticker = TextSticker().also {
            it.attach(context, this)
            it.setStyle(style)
            it.setText(style.text)
        }
        // nextId is pre-incremented, so the first sticker gets key 1 and deleted keys are never
        // reused.
        stickers.put(++nextId, sticker)

        // Every sticker, the new one included, is deactivated before the new one is activated,
        // leaving just one active sticker.
        stickers.forEach { entry ->
            val item = entry.value
            item.setActive(false)
        }

        sticker.setActive(true)
        activeSticker = sticker
        invalidate()
    }

    /**
     * Forwards to the active sticker and redraws; with no active sticker nothing changes but the
     * view is still invalidated.
     */
    fun setCuText(text: String) {
        activeSticker?.apply {
            setCuText(text)
        }
        invalidate()
    }

    /**
     * Forwards without invalidating, so the view repaints only when something else triggers a
     * redraw.
     */
    fun setNoCuText(text: String) {
        activeSticker?.apply {
            setNoCuText(text)
        }
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {

        // Applies the detector's factor since its previous scale event; returning true makes the
        // next factor count from the current span.
        activeSticker?.apply {
            scaleBy(detector.scaleFactor)
        }
        invalidate()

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

    /**
     * onClick receives the sticker under a short tap; onDelete takes no argument and runs after a
     * sticker has been removed.
     */
    interface TextStickerListener {
        fun onClick(sticker: TextSticker)
        fun onDelete()
    }

    /**
     * Optional; while null, taps and deletions go unreported.
     */
    var listener: TextStickerListener? = null
}
