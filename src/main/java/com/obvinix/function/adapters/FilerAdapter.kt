/*
 * Lists templates as thumbnails with one selected row. Previews for local templates (isonline
 * false) are decoded from assets once at construction and cached by path, while Glide loads online
 * previews from previewUrl. A click selects the row, rebinds all rows, shows the progress bar for
 * an item that is not downloaded and then calls the listener.
 */
package com.obvinix.function.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obvinix.function.beans.TemplateData
import unnamed.DensityUtils
import unnamed.DrawableIds
import unnamed.DrawableResources
import unnamed.LayoutIds
import unnamed.ViewIdRegistry

class FilerAdapter(private val context: Context, private var templates: List<TemplateData>?) : RecyclerView.Adapter<FilerAdapter.VideoHolder>() {


    /**
     * Starts at 0, so the first row is framed before any click; a value outside the list frames no
     * row.
     */
    private var selectedPosition = 0
    private var itemClickListener: OnFilerClickListener? = null
    /**
     * Keyed by previewUrl and filled only in init, so each local preview is decoded once per
     * adapter.
     */
    private val bitmapCache = mutableMapOf<String, Bitmap>()

    init {
        // 初始化 Bitmap 缓存
        bitmapCache.clear()
        templates?.forEach { item ->
            if (!item.isonline) {
                // use closes the asset stream. A missing asset makes open throw, and a null decode
                // result makes the !! on the next line throw, both during construction.
                val bitmap = item.previewUrl?.let { context.assets.open(it) }
                    ?.use { BitmapFactory.decodeStream(it) }
                item.previewUrl?.let { bitmapCache[it] = bitmap!! }
            }
        }
    }

    interface OnFilerClickListener {
        fun onItemClick(position: Int,data: TemplateData?)
    }

    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(ViewIdRegistry.iv_filtter__icon)
        val background: ImageView = itemView.findViewById(ViewIdRegistry.iv_filtter_bg)
        val text: TextView = itemView.findViewById(ViewIdRegistry.iv_filtter_text)
        val progress: ProgressBar = itemView.findViewById(ViewIdRegistry.progress_loading)
    }

    @SuppressLint("CheckResult", "UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val item = templates?.get(position)
        item?.let {
            holder.text.text = item.title?.translate?.cn
        }
        //将数字或像素值与Android中的dp转换
        val requestOptions = RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(8F)))
        requestOptions
            .transforms(CenterCrop(), RoundedCorners(DensityUtils.dp2px(8F)))
        //判断 加载 网络图片
        if (item != null && item.isonline) {
            // Glide 加载 网络 图片
            Glide.with(context)
                .load(item.previewUrl)
                .apply(requestOptions)
                .into(holder.icon)
        } else { //不是网络图片
            // A null item also takes this branch; its bitmap is null, as it is for any path with
            // no cache entry, and that null goes to Glide.
            val bitmap = item?.previewUrl?.let { bitmapCache[it] }
            // 加载 本地图片。
            Glide.with(context)
                .load(bitmap)
                .apply(requestOptions)
                .into(holder.icon)
        }

        // Every row sets its background on each bind, so a row that loses the selection drops the
        // frame when it is rebound.
        if (position == selectedPosition) {
            holder.background.background = context.getDrawable(DrawableResources.sticker_frame_color)
        } else {
            holder.background.background = context.getDrawable(DrawableIds.rect_bg)
        }
       
        // The listener keeps the position from bind time; each selection rebinds all rows, so
        // every row gets a fresh listener.
        holder.icon.setOnClickListener {
            onItemClicked(position, item,holder,it)}

        //进度条消费触摸事件，防止点击穿透
        holder.progress.setOnTouchListener { v, event ->
            onTouch(v, event)
        }

       // Downloaded and unselected items hide the progress bar here. The selected item keeps the
       // visibility its click set.
       if(item?.isdownload == true || position != selectedPosition){
           holder.progress.visibility = View.GONE
       }
    }

    override fun getItemCount(): Int {
        return templates?.size ?: 0
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {

        // With no parent, the root's layout_ attributes from the XML are not applied, and the row
        // gets the layout manager's default params.
        val rootView = LayoutInflater.from(context).inflate(LayoutIds.item_filers_layout, null, false)

        return VideoHolder(rootView)
    }

    /**
     * Rebinds every row, not only the old and new selections, because each bind reads this value
     * to set the frame and progress visibility.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyItemRangeChanged(0,itemCount)
    }

    fun setOnItemClickListener(listener: OnFilerClickListener) {
        this.itemClickListener = listener
    }

    /**
     * The order matters. The selection first queues a rebind of all rows, then the bar is shown on
     * this holder, and the listener runs last. The rebind leaves an undownloaded selected row's
     * bar visible.
     */
    private fun onItemClicked(position: Int,item: TemplateData?,holder: VideoHolder,view: View) {
        setSelectedPosition(position)
        if(item?.isdownload == false){
            holder.progress.visibility = View.VISIBLE
        }
        itemClickListener?.onItemClick(position,item)
    }

    /**
     * Returning true consumes every touch on the bar, so the icon underneath gets no click from
     * it.
     */
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        return true // 返回 true 表示消费了事件
    }
}
