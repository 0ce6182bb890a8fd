/*
 * Draws a rectangular progress outline: a gray border around the padded content area, and a white
 * stroke traced clockwise from the top-left corner that covers a share of the border equal to
 * progress out of 100. When showIndicator is true, a filled circle is drawn at the tip of the
 * stroke. Every constructor calls initPaints. onMeasure stores viewWidth and viewHeight, which
 * onDraw uses to place the rectangle. setCurProgress stores a new value and triggers a redraw that
 * rebuilds the path from scratch.
 */
package com.obvinix.function.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class SquareProgress : View {
    lateinit var progressPaint: Paint
    lateinit var borderPaint: Paint
    lateinit var indicatorPaint: Paint
    private var borderWidth = 0f
    private var progressStrokeWidth = 0f
    private var indicatorRadius = 0f
    lateinit var progressPath: Path
    private var contentWidth = 0f
    private var contentHeight = 0f
    private var pointX = 0f
    private  var pointY = 0f
    private var perimeter = 0f
    /**
     * Opaque mid-gray. The toInt call is needed because 0xFF888888 is larger than Int allows, so
     * Kotlin reads the literal as a Long.
     */
    private val borderColor: Int = 0xFF888888.toInt()
    private val progressColor: Int = Color.WHITE
    private val indicatorColor: Int = Color.WHITE
    /**
     * progress is divided by this value, so setCurProgress expects 0 to 100. A value of 100 or
     * more draws the full closed outline.
     */
    private val maxProgress //Max progress
            = 100
    private var progress //Main progress current
            = 0
    private var viewWidth = 0
    private var viewHeight = 0

    private var showIndicator = true


    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }


    //DP转PX
    fun dpToPx(dp: Float): Float {
        // Multiplies by the display density. For example, 10dp at density 2.0 gives 20px.
        val scale = context.resources.displayMetrics.density

        return dp * scale
    }

    /**
     * Init paints
     */
    fun initPaints() {

        // Runs from every constructor, so the indicator starts hidden and all three lateinit
        // paints exist before the first onDraw.
        showIndicator = false

        progressPaint = Paint()
        // The border and the progress stroke are both 10dp wide and follow the same edges, so the
        // white progress fully covers the gray border it passes over.
        progressStrokeWidth = dpToPx(10f)
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = progressStrokeWidth
        progressPaint.color = progressColor

        borderWidth = dpToPx(10f)
        borderPaint = Paint()
        borderPaint.isAntiAlias = true
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth =  borderWidth

        indicatorPaint = Paint()
        indicatorRadius = dpToPx(20f)
        indicatorPaint.isAntiAlias = true
        indicatorPaint.style = Paint.Style.FILL
        indicatorPaint.color = indicatorColor


    }





    /**
     * Measure height
     */
    private fun measureHeight(measureSpec: Int): Int {
        // EXACTLY takes the parent's size. AT_MOST takes the suggested minimum plus the vertical
        // padding, capped at the parent's size. UNSPECIFIED takes the minimum plus padding with no
        // cap. With no minHeight or background, wrap_content gives just the padding.
        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        val padding: Int = paddingTop + paddingBottom

        when (specMode) {
            MeasureSpec.EXACTLY -> result = specSize
            MeasureSpec.AT_MOST -> result = minOf(suggestedMinimumHeight + padding, specSize)
            MeasureSpec.UNSPECIFIED -> result = suggestedMinimumHeight + padding
        }
        return result
    }

    /**
     * Measure width
     */
    private fun measureWidth(measureSpec: Int): Int {
        // Follows the same rules as measureHeight, using the horizontal padding.
        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        val padding: Int = paddingLeft + paddingRight

        when (specMode) {
            MeasureSpec.EXACTLY -> result = specSize
            MeasureSpec.AT_MOST -> result = minOf(suggestedMinimumWidth + padding, specSize)
            MeasureSpec.UNSPECIFIED -> result = suggestedMinimumWidth + padding
        }
        return result
    }





    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //I get the dimensions of the graph
        val drawWidth: Int = viewWidth - paddingRight - paddingLeft
        val drawHeight: Int = viewHeight - paddingTop - paddingBottom

        //First, draw the rectangle border
        val left = paddingLeft
        val top = paddingTop
        val right = paddingLeft + drawWidth
        val bottom = paddingTop + drawHeight
        // These equal drawWidth and drawHeight. Together with perimeter, they decide which side
        // the progress tip is on.
        contentWidth = (right - left).toFloat()
        contentHeight = (bottom - top).toFloat()

        //Path to progress box
        val borderPath = Path().apply {
            moveTo(left.toFloat(), top.toFloat())
            lineTo(right.toFloat(), top.toFloat())
            lineTo(right.toFloat(), bottom.toFloat())
            lineTo(left.toFloat(), bottom.toFloat())
            close()
        }
        canvas.drawPath(borderPath, borderPaint)

        //Perimeter
        perimeter = 2 * ( contentWidth +  contentHeight)

        //Path to progress
        progressPath = Path().apply {
            moveTo(left.toFloat(), top.toFloat())
        }

        // progress is converted to Float before dividing, so 25 gives 0.25 instead of integer 0.
        val percent = progress.toFloat() / maxProgress

        if(percent > 0){
            when {

                //top
                percent < contentWidth / perimeter -> {
                    // The distance travelled is perimeter * progress / maxProgress. With a
                    // perimeter of 600 and progress 25, the tip is 150px right of left, still
                    // short of the 200px top edge.
                    pointX = left + perimeter * progress / maxProgress
                    pointY = top.toFloat()
                    progressPath.lineTo(
                        pointX,
                        pointY
                    )
                }

                //right
                percent < (contentHeight + contentWidth) / perimeter -> {
                    pointX = right.toFloat()
                    // Subtracting contentWidth gives how far down the right edge the tip is.
                    // Progress 40 travels 240, so the tip is 40px below top. The path first goes
                    // to the top-right corner so that the finished top edge stays drawn.
                    pointY = top + perimeter * progress / maxProgress - contentWidth
                    progressPath.lineTo(
                        right.toFloat(),
                        top.toFloat()
                    )
                    progressPath.lineTo(
                        pointX,
                        pointY
                    )
                }

                //bottom
                percent < (2 * contentWidth + contentHeight) / perimeter -> {
                    // On the bottom edge the tip moves left. Progress 70 travels 420, so x = left
                    // + 600 - 100 - 420 = left + 80, which is 120px past the bottom-right corner.
                    pointX = left + perimeter - contentHeight - perimeter * progress / maxProgress
                    pointY = bottom.toFloat()
                    progressPath.lineTo(
                        right.toFloat(),
                        top.toFloat()
                    )
                    progressPath.lineTo(
                        right.toFloat(),
                        bottom.toFloat()
                    )
                    progressPath.lineTo(
                        pointX,
                        pointY
                    )
                }

                //left
                percent < 1 -> {
                    pointX = left.toFloat()
                    // On the left edge the tip moves up. Progress 90 travels 540, so y = top + 600
                    // - 540 = top + 60, which is 40px above the bottom-left corner.
                    pointY = top + perimeter - perimeter * progress / maxProgress
                    progressPath.lineTo(
                        right.toFloat(),
                        top.toFloat()
                    )
                    progressPath.lineTo(
                        right.toFloat(),
                        bottom.toFloat()
                    )
                    progressPath.lineTo(
                        left.toFloat(),
                        bottom.toFloat()
                    )
                    progressPath.lineTo(
                        pointX,
                        pointY
                    )
                }
                percent >= 1 -> {
                    // Full progress closes the path back to the top-left start so that the whole
                    // rectangle is traced. The tip sits back at the start.
                    pointX = left.toFloat()
                    pointY = top.toFloat()
                    progressPath.lineTo(
                        right.toFloat(),
                        top.toFloat()
                    )
                    progressPath.lineTo(
                        right.toFloat(),
                        bottom.toFloat()
                    )
                    progressPath.lineTo(
                        left.toFloat(),
                        bottom.toFloat()
                    )
                    progressPath.close()
                }
            }
        } else {
            // Zero or negative progress gives a zero-length path at the top-left corner, and the
            // tip is placed there.
            pointX = left.toFloat()
            pointY = top.toFloat()
            progressPath.lineTo(
                left.toFloat(),
                top.toFloat()
            )
        }





        canvas.drawPath(progressPath, progressPaint)

        //Draw ball
        if(showIndicator){
            // The radius is 0.6 of the 20dp indicatorRadius, which is 12dp. The circle is centered
            // on the tip computed above.
            canvas.drawCircle(
                pointX,
                pointY,
                indicatorRadius * 0.6f,
                indicatorPaint
            )
        }
    }

    /**
     * Measure view
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The setMeasuredDimension call below replaces the size set here. The measured values are
        // also kept in fields for onDraw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measureWidth(widthMeasureSpec)
        viewHeight = measureHeight(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }

    /**
     * Set current progress
     * @param percent
     */
    fun setCurProgress(percent: Int) {
        // Stores the value without clamping. invalidate schedules onDraw, which rebuilds the
        // progress path for the new value.
        progress = percent
        invalidate()
    }
}
