/*
 * Shows one page per sticker category, each page holding its own five-column RecyclerView filled
 * by a new StickerItemAdapter over that category's detail list. The hosting Context also receives
 * every sticker click, so it must implement StickerItemAdapter.StickerItemListener or binding
 * throws ClassCastException. Each bind records its inner adapter in stickerAdapters, which
 * notifyStickerItemChanged then uses to redraw one page's stickers.
 */
package com.obvinix.function.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvinix.function.adapters.itemdecortion.GridItemDecoration
import com.obvinix.function.beans.ClassData
import unnamed.DensityUtils
import unnamed.LayoutIds
import unnamed.ViewIdRegistry

class StickerChoiceAdapter(
    private val mContext: Context,
    private var classDataList: List<ClassData>?
) : RecyclerView.Adapter<StickerChoiceAdapter.VideoHolder>() {

    /**
     * The adapter each page got at its latest bind, keyed by the page position.
     */
    private val stickerAdapters: MutableMap<Int, StickerItemAdapter> = HashMap()

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "ShowToast", "CheckResult",
        "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        // A null list never gets here, since getItemCount then reports 0.
        val classData = classDataList!![position]

        // Grid layout with 5 spans
        val layoutManager = GridLayoutManager(mContext, 5)
        holder.recyclerView.layoutManager = layoutManager

        // Add item spacing once: a recycled holder keeps the one it has
        val horizontalSpacing = DensityUtils.dp2px(4f)
        if (holder.recyclerView.itemDecorationCount == 0) holder.recyclerView.addItemDecoration(GridItemDecoration(horizontalSpacing))
        holder.recyclerView.setHasFixedSize(true)

        // Initialize adapter; the context receives sticker clicks
        holder.stickerAdapter = StickerItemAdapter(mContext, classData.detail)
        holder.stickerAdapter?.setOnItemClickListener(mContext as StickerItemAdapter.StickerItemListener)
        holder.recyclerView.adapter = holder.stickerAdapter

        // Disable item animations
        holder.recyclerView.itemAnimator?.let {
            it.addDuration = 0
            it.changeDuration = 0
            it.moveDuration = 0
            it.removeDuration = 0
        }

        // Keep more item views cached
        holder.recyclerView.setItemViewCacheSize(10)

        // Entries are never removed, so an adapter stays in the map after its holder is recycled,
        // until that position is bound again.
        stickerAdapters[position] = holder.stickerAdapter!!
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        val view = LayoutInflater.from(mContext).inflate(LayoutIds.fragment_sticker, parent, false)
        // Inflating against parent gives non-null layout params here, and each page is then made
        // to fill the parent in both directions.
        view.layoutParams = view.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return VideoHolder(view)
    }

    /**
     * Positions of pages never bound are ignored.
     */
    fun notifyStickerItemChanged(position: Int) {
        stickerAdapters[position]?.let { adapter ->
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    override fun getItemCount(): Int = classDataList?.size ?: 0

    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(ViewIdRegistry.sticker_recyclerView)
        var stickerAdapter: StickerItemAdapter? = null
    }
}
