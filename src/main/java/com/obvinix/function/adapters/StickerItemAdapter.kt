/*
 * Shows sticker previews in a grid and tracks one selected sticker. Offline templates have their
 * preview files read from the app's assets and decoded into bitmapCache when the adapter is built,
 * and binding hands those bitmaps to Glide; online templates are loaded by Glide straight from
 * previewUrl. A tap stores the selection, rebinds all cells so the frame and spinner move to the
 * new cell, and then reports the template to the StickerItemListener set through
 * setOnItemClickListener.
 */
package com.obvinix.function.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obvinix.function.beans.TemplateData
import unnamed.DensityUtils
import unnamed.DrawableResources
import unnamed.LayoutIds
import unnamed.ViewIdRegistry

class StickerItemAdapter(
    private val mContext: Context,
    private var templates: List<TemplateData>?
) : RecyclerView.Adapter<StickerItemAdapter.VideoHolder>() {

    /**
     * -1 means no sticker is selected, so no cell shows the frame.
     */
    private var selectedPosition = -1
    private var onItemClickListener: StickerItemListener? = null
    /**
     * Keyed by the asset path held in previewUrl and filled only in init.
     */
    private val bitmapCache: MutableMap<String, Bitmap> = LinkedHashMap()

    /**
     * Decoding runs synchronously in the constructor, once for each offline template, and runs
     * again for every new adapter instance.
     */
    init {
        bitmapCache.clear()
        // Offline stickers are decoded from the assets up front
        templates?.forEach { template ->
            if (!template.isonline) {
                val inputStream = template.previewUrl?.let { mContext.assets.open(it) }
                // use closes the asset stream after decoding, also when decoding throws.
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                template.previewUrl?.let { bitmapCache[it] = bitmap }
            }
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "ShowToast", "CheckResult",
        "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val template = templates!![position]

        // 图片加载
        val options = RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(8f)))
        options.transforms(CenterCrop(), RoundedCorners(DensityUtils.dp2px(8f)))

        if (template.isonline) {
            Glide.with(mContext).load(template.previewUrl)
                .apply(options)
                .into(holder.stickerImage)
        } else {
            // Takes the bitmap decoded in init, and Glide gets that same instance on every bind.
            val bitmap = bitmapCache[template.previewUrl]
            Glide.with(mContext).load(bitmap)
                .apply(options)
                .into(holder.stickerImage)
        }

        // 状态显示
        holder.loadingProgress.visibility = android.view.View.GONE
        // The spinner was hidden just above and shows only on the selected cell whose template has
        // isdownload == false; a null isdownload leaves it hidden.
        if (position == selectedPosition) {
            holder.stickerBackground.background = mContext.getDrawable(DrawableResources.sticker_frame_color)
            if (template.isdownload == false) {
                holder.loadingProgress.visibility = android.view.View.VISIBLE
            }
        } else {
            holder.stickerBackground.background = null
        }

        // 点击事件
        holder.stickerImage.setOnClickListener {
            // The selection is stored and the redraw requested before the listener runs, so the
            // highlight has already moved when the listener is called.
            selectedPosition = position
            notifyItemRangeChanged(0, itemCount)
            onItemClickListener?.onStickerClick(position, template)
        }

        if (template.isdownload == true) {
            holder.loadingProgress.visibility = android.view.View.GONE
        }

        // 触摸消费
        holder.loadingProgress.setOnTouchListener { _, _ -> true }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        val v = LayoutInflater.from(mContext).inflate(LayoutIds.sticker_item_layout, null, false)
        return VideoHolder(v)
    }

    override fun getItemCount(): Int = templates?.size ?: 0

    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImage: ImageView = itemView.findViewById(ViewIdRegistry.sticker_img)
        val loadingProgress: ProgressBar = itemView.findViewById(ViewIdRegistry.sticker_progress_loading)
        val stickerBackground: ImageView = itemView.findViewById(ViewIdRegistry.iv_sticker_bg)
    }

    /**
     * Lets the caller move or clear the highlight, for example with -1, and redraws every cell.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyItemRangeChanged(0, itemCount)
    }

    fun setOnItemClickListener(listener: StickerItemListener) {
        onItemClickListener = listener
    }

    interface StickerItemListener {
        fun onStickerClick(position: Int, template: TemplateData)
    }
}
