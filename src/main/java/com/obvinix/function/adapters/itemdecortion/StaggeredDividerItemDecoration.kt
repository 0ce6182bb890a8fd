/*
 * Converts sizeDp to pixels with the current display density on each call, then gives every
 * staggered-grid item half the gap on each side and the whole gap below. The item's params must be
 * StaggeredGridLayoutManager.LayoutParams or the cast throws.
 */
package com.obvinix.function.adapters.itemdecortion

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 瀑布流间隔器
 */
class StaggeredDividerItemDecoration(private val context: Context, private val sizeDp:Float,private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val spanIndex = params.spanIndex
        // 获取设备的分辨率
        val metrics = context.resources.displayMetrics
        // 获取指定像素高度的近似值
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, metrics)

        // toInt truncates before halving. At density 1.5, 5dp is 7.5px, which becomes 7, so each
        // side gets 3 and the bottom gets 7.
        if (spanIndex % spanCount == 0) {
            outRect.right = px.toInt() / 2
            outRect.left = px.toInt() / 2
        } else {
            outRect.left = px.toInt() / 2
            outRect.right = px.toInt() / 2
        }
        outRect.bottom = px.toInt()

    }
}
