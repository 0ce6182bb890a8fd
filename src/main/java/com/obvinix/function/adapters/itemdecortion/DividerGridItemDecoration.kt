/*
 * Reads the theme's listDivider drawable once, then uses its intrinsic size plus 5dp as the gap
 * after each grid cell and paints the drawable into those gaps. getItemOffsets sorts each position
 * as bottom row, right column or interior by using getSpanCount, isBottomEdge and isRightEdge.
 * onDraw paints a strip below and a strip to the right of every attached child. The divider and an
 * attached adapter are required, because several paths use !! on them.
 */
package com.obvinix.function.adapters.itemdecortion

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import unnamed.DensityUtils

class DividerGridItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var divider: Drawable? = null

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    init {
        // Index 0 of the typed array matches the single entry in ATTRS. recycle returns the array
        // once the drawable has been read.
        val typedArray = context.obtainStyledAttributes(ATTRS)
        divider = typedArray.getDrawable(0)
        typedArray.recycle()
    }

    /**
     * This is the position-based overload, which RecyclerView's default view-based getItemOffsets
     * calls. outRect[a, b, c] = d maps to Rect.set(left = a, top = b, right = c, bottom = d).
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        val spanCount = getSpanCount(parent)
        // Requires an attached adapter.
        val itemCount = parent.adapter!!.itemCount

        // Bottom is tested first, so a cell that is both bottom and right gets a right inset and
        // no bottom inset. With divider width 2 and 5dp converting to 10px, that right inset is
        // 12.
        when {
            isBottomEdge(parent, itemPosition, spanCount, itemCount) -> {
                outRect[0, 0, divider?.intrinsicWidth!! + DensityUtils.dp2px(5f)] = 0

            }
            isRightEdge(parent, itemPosition, spanCount, itemCount) -> {
                outRect[0, 0, 0] = divider?.intrinsicHeight!!+ DensityUtils.dp2px(5f)
            }
            else -> {
                outRect[0, 0, divider?.intrinsicWidth!! + DensityUtils.dp2px(5f)] = divider?.intrinsicHeight!! + DensityUtils.dp2px(5f)
            }
        }
    }

    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        drawHorizontal(canvas, recyclerView)
        drawVertical(canvas, recyclerView)
    }

    /**
     * The -1 for other managers is never reached by the edge tests, because they return false for
     * those managers, so such items get the interior insets.
     */
    fun getSpanCount(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager
        return when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> -1
        }
    }

    fun isRightEdge(parent: RecyclerView, pos: Int, cols: Int, itemCount: Int): Boolean {
        val layoutManager = parent.layoutManager
        when (layoutManager) {
            is GridLayoutManager -> {
                // With 4 columns, positions 3, 7 and 11 are right-edge cells. Span sizes other
                // than 1 are not taken into account.
                if ((pos + 1) % cols == 0) {
                    return true
                }
            }
            is StaggeredGridLayoutManager -> {
                if (layoutManager.orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if ((pos + 1) % cols == 0) {
                        return true
                    }
                } else {
                    // In a horizontal staggered grid, the last items end the scroll toward the
                    // right, so the bottom-row formula is used here.
                    if (pos >= (itemCount - 1) / cols * cols) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * With 10 items and 4 columns, the last row starts at 9 / 4 * 4 = 8, so positions 8 and 9
     * count as the bottom row; with 8 items it starts at 4.
     */
    fun isBottomEdge(parent: RecyclerView, pos: Int, cols: Int, itemCount: Int): Boolean {
        val layoutManager = parent.layoutManager
        when (layoutManager) {
            is GridLayoutManager -> {
                if (pos >= (itemCount - 1) / cols * cols) {
                    return true
                }
            }
            is StaggeredGridLayoutManager -> {
                if (layoutManager.orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if (pos >= (itemCount - 1) / cols * cols) {
                        return true
                    }
                } else {
                    // In a horizontal staggered grid, the roles of the two tests are swapped
                    // relative to the vertical case.
                    if ((pos + 1) % cols == 0) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.left - params.leftMargin
            // The strip is widened by the divider width so it also covers the corner where the
            // vertical strip meets it.
            val right = child.right + params.rightMargin + divider?.intrinsicWidth!!
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider?.intrinsicHeight!!
            if (divider != null) {
                (divider as Drawable).setBounds(left, top, right, bottom)
                (divider as Drawable).draw(canvas)
            }
        }
    }

    fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.top - params.topMargin
            val bottom = child.bottom + params.bottomMargin
            // The strip sits just past the child's right margin and spans the child's full height
            // including its margins.
            val left = child.right + params.rightMargin
            val right = left + divider?.intrinsicWidth!!
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(canvas)
        }
    }
}
