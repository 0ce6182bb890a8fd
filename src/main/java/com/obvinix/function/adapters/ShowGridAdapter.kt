/*
 * Binds a list of local clips into grid cells, each showing a rounded thumbnail, a 1-based index,
 * a duration in seconds and a highlight on the selected position. Thumbnails load through Glide,
 * and its result callbacks write the item's islost flag and toggle the add button, so binding
 * changes that flag on the bean as a side effect. Taps on the cancel button and on the thumbnail
 * go to the one ShowGridItemListener set through setOnItemClickListener; with none set they are
 * dropped. Changing the selection rebinds every cell so the old and new highlights both redraw.
 */
package com.obvinix.function.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.obvinix.function.beans.LocalFile
import java.math.RoundingMode
import java.text.DecimalFormat
import unnamed.DensityUtils
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.MediaUtils
import unnamed.ViewIdRegistry

open class ShowGridAdapter(
    private val mContext: Context,
    private var items: List<LocalFile>?
) : RecyclerView.Adapter<ShowGridAdapter.VideoHolder>() {

    interface ShowGridItemListener {
        fun onItemClick(position: Int, file: LocalFile?)
        fun onCancelClick(position: Int, file: LocalFile?)
    }

    /**
     * Starts at 0, so the first cell is highlighted until setSelectedPosition is called.
     */
    private var selectedPosition = 0
    private var itemClickListener: ShowGridItemListener? = null

    open fun getSelectedPosition(): Int = selectedPosition

    /**
     * A null list counts as empty, so RecyclerView never calls onBindViewHolder and the items!!
     * there is not reached.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "CheckResult")
    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val item = items!![position]

        // 加载预览图
        val options = RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(8f)))
        // This call replaces the transformation set on the line above, so thumbnails are
        // center-cropped first and then given 8 dp rounded corners.
        options.transforms(CenterCrop(), RoundedCorners(DensityUtils.dp2px(8f)))

        if (item.videoPath != null) {
            // Video items load videoPathOld instead of videoPath, although the check above tests
            // only videoPath.
            val imageSource = if (item.isVideo == true) item.videoPathOld else item.videoPath

            // The memory cache is skipped while every variant goes to disk, so each rebind reloads
            // the thumbnail from the disk cache.
            Glide.with(mContext).load(imageSource?.let { MediaUtils.resolvePath(it) }).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    // Both callbacks return false, so Glide still puts the error or the image into
                    // the ImageView; they also mark the item lost or found and show the add button
                    // only when loading failed.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                        holder.thumbnail.setImageBitmap(null)
                        item.islost = true
                        holder.addButton.visibility = android.view.View.VISIBLE
                        return false
                    }
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        item.islost = false
                        holder.addButton.visibility = android.view.View.GONE
                        return false
                    }
                })
                .apply(options)
                .into(holder.thumbnail)
        } else {
            // With no path the cell shows a blank thumbnail and no add button.
            holder.thumbnail.setImageBitmap(null)
            holder.addButton.visibility = android.view.View.GONE
        }

        // The cancel button reports through onItemClick and the thumbnail, further down, through
        // onCancelClick, each passing the position captured at this bind.
        holder.cancelButton.setOnClickListener { v -> itemClickListener?.onItemClick(position, item)}


        // 选中状态
        if (position == selectedPosition) {
            holder.background.background = mContext.getDrawable(DrawableIds.rect_bg_select)
        } else {
            holder.background.background = mContext.getDrawable(DrawableIds.rect_bg)
        }

        // 删除按钮显示
        if (!item.videoPath.isNullOrEmpty()) {
            holder.cancelButton.visibility = android.view.View.VISIBLE
        } else {
            holder.cancelButton.visibility = android.view.View.GONE
        }

        // 预览图点击
        holder.thumbnail.setOnClickListener { v -> itemClickListener?.onCancelClick(position, item)}

        // 序号
        holder.positionText.text = "${position + 1}"

        // 时长
        val seconds = item.needTime / 1_000_000f
        // Example: needTime 2_750_000 gives 2.75, which FLOOR with one optional decimal formats as
        // 2.7, shown as "2.7S"; 3_000_000 shows "3S".
        val df = DecimalFormat("0.#")
        df.roundingMode = RoundingMode.FLOOR
        holder.timeText.text = "${df.format(seconds)}S"
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied.
        val v = LayoutInflater.from(mContext).inflate(LayoutIds.item_show_video, null, false)
        return VideoHolder(v)
    }

    /**
     * Looks each child view up once per holder, and every later bind reuses those references.
     */
    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(ViewIdRegistry.iv_icon)
        val background: ImageView = itemView.findViewById(ViewIdRegistry.iv_bg)
        val cancelButton: ImageView = itemView.findViewById(ViewIdRegistry.iv_cancel)
        val positionText: TextView = itemView.findViewById(ViewIdRegistry.iv_postion)
        val addButton: ImageView = itemView.findViewById(ViewIdRegistry.iv_addbtn)
        val timeText: TextView = itemView.findViewById(ViewIdRegistry.time_text)
    }

    open fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyItemRangeChanged(0, itemCount)
    }

    fun setOnItemClickListener(listener: ShowGridItemListener) {
        itemClickListener = listener
    }


}
