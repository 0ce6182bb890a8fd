/*
 * Gives each cell in a grid or staggered grid half the spacing on the left and right and the full
 * spacing below, so neighbouring columns end up one spacing apart. Every column gets the same
 * insets; for example, spacing 20 gives 10 left, 10 right and 20 bottom. Any other layout manager
 * is treated as one span at index 0.
 */
package com.obvinix.function.adapters.itemdecortion

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridItemDecoration(private var spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = when (parent.layoutManager) {
            is StaggeredGridLayoutManager -> (parent.layoutManager as StaggeredGridLayoutManager).spanCount
            is GridLayoutManager -> (parent.layoutManager as GridLayoutManager).spanCount
            else -> 1
        }
        val spanIndex = when (parent.layoutManager) {
            is StaggeredGridLayoutManager -> {
                // The cast requires the item's params to be the staggered type, which that manager
                // assigns.
                var lp = view.layoutParams
                        as StaggeredGridLayoutManager.LayoutParams
                lp.spanIndex
            }
            is GridLayoutManager -> {
                var lp = view.layoutParams
                        as GridLayoutManager.LayoutParams
                lp.spanIndex
            }
            else -> 0
        }

        // Both branches assign the same halves, so the column index does not change the result.
        if (spanIndex % spanCount == 0) {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        } else {
            outRect.right = spacing / 2
            outRect.left = spacing / 2
        }
        outRect.bottom = spacing
    }
}
