/*
 * Shows local media files as thumbnails in a RecyclerView grid and turns taps into requests sent
 * to a GridActionListener. Tapping a thumbnail moves the single selection and reports
 * onAddRequested. Only the selected cell shows its edit icon, which opens an AddPopup for videos
 * and an EditPopup otherwise. The popups call back into this adapter, which maps the chosen menu
 * id to one listener callback for the selected item before dismissing the popup. Binding also
 * records on each item whether its thumbnail file is missing.
 */
package com.obvinix.function.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obvinix.function.beans.LocalFile
import unnamed.AddPopup
import unnamed.DensityUtils
import unnamed.EditPopup
import unnamed.MediaUtils
import unnamed.LayoutIds
import unnamed.StringUtils
import unnamed.ViewIdRegistry

open class PreViewShowGridAdater(
    val context: Context,
    var items: List<LocalFile>?,
) : RecyclerView.Adapter<PreViewShowGridAdater.VideoHolder>(), EditPopup.ClickListener, AddPopup.ClickListener {

    // RecyclerView 的 Item 点击事件监听
    private var listener: GridActionListener? = null
    /**
     * Index of the selected cell. It starts at 0, so the first cell shows its edit icon before any
     * tap, and every popup action acts on this index.
     */
    private var selectedPosition = 0
    var editPopup: EditPopup? = null
    var addPopup: AddPopup? = null

    /**
     * Maps an EditPopup menu id to adjust, replace or aim for the selected item; any other id is
     * ignored and the popup stays open.
     */
    override fun onEditMenuClick(id: Int?) {
        if (id == ViewIdRegistry.adjust_btn) {
            if (selectedPosition >= 0) {
                listener?.onAdjustRequested(selectedPosition, items?.get(selectedPosition))
                editPopup?.dismiss()
            }
        } else if (id == ViewIdRegistry.replace_btn) {
            if (selectedPosition >= 0) {
                listener?.onReplaceRequested(selectedPosition, items?.get(selectedPosition))
                editPopup?.dismiss()
            }
        } else if (id == ViewIdRegistry.aimatt_btn) {
            if (selectedPosition >= 0) {
                listener?.onAimRequested(selectedPosition, items?.get(selectedPosition))
                editPopup?.dismiss()
            }
        }
    }
    /**
     * Same mapping for the AddPopup used on videos: video replace or cut, with other ids ignored.
     */
    override fun onAddMenuClick(id: Int?) {
        if (id == ViewIdRegistry.video_replace_btn) {
            if (selectedPosition >= 0) {
                listener?.onVideoReplaceRequested(selectedPosition, items?.get(selectedPosition))
                addPopup?.dismiss()
            }
        } else if (id == ViewIdRegistry.video_cut_btn) {
            if (selectedPosition >= 0) {
                listener?.onCutRequested(selectedPosition, items?.get(selectedPosition))
                addPopup?.dismiss()
            }
        }
    }
    open fun getSelectedPosition(): Int {
        return selectedPosition
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "ShowToast", "CheckResult")
    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        // Non-null here because getItemCount returns 0 while items is null.
        val item = items!![position]
        // 加载图片
        val requestOptions = RequestOptions()
            .transform(
                RoundedCorners(DensityUtils.dp2px(8f))
            )
        // RequestOptions changes itself in place, so this call replaces the single rounding
        // transform above; the final chain is center crop, then 8dp rounded corners.
        requestOptions.transforms(
            CenterCrop(),
            RoundedCorners(DensityUtils.dp2px(8f))
        )
        // Only the selected cell shows the edit icon. setSelectedPosition rebinds every cell,
        // which hides the icon on the old selection.
        if (selectedPosition == position){
            holder.editIcon.visibility = View.VISIBLE
        }else{
            holder.editIcon.visibility = View.GONE
        }
        // Videos take their thumbnail from videoPathOld, other items from videoPath.
        var imagePath = item.videoPath
        if (item.isVideo == true){
            imagePath = item.videoPathOld
        }
        if (imagePath!=null){
            // 判断imagePath处的文件是否存在
            if (StringUtils.isFileExists(imagePath)){
                if (item.isVideo == true){
                    Glide.with(context)
                        .load(MediaUtils.resolvePath(imagePath))
                        .apply(requestOptions)
                        .into(holder.thumbnail) // 设置缩略图
                }else{
                    // Non-video images skip both the memory cache and the disk cache, so each bind
                    // decodes the file again. Video thumbnails use Glide's default caching.
                    Glide.with(context)
                        .load(MediaUtils.resolvePath(imagePath))
                        .apply(requestOptions)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.thumbnail) // 设置缩略图
                }
                item.islost = false
                holder.addIcon.visibility = View.GONE
            }else{
                // 如果图片地址为空
                holder.thumbnail.setImageBitmap(null)
                // Only a non-null path whose file is missing marks the item lost and shows the add
                // icon. A null path leaves islost unchanged.
                item.islost = true
                holder.addIcon.visibility = View.VISIBLE
            }
        }else{
            // With no path at all the cell is blank, shows no add icon and leaves islost
            // unchanged.
            holder.thumbnail.setImageBitmap(null)
            holder.addIcon.visibility = View.GONE
        }
        holder.editIcon.setOnClickListener {
            if (item.isVideo == true){
                showAddPopup(holder.thumbnail)
            }else{
                showEditPopup(holder.thumbnail)
            }
        }
        // position is the value captured at bind time. It is stored as the selection first, so the
        // callback receives the new index and its item.
        holder.thumbnail.setOnClickListener {
            setSelectedPosition(position)
            listener?.onAddRequested(selectedPosition,items?.get(selectedPosition))
        }

    }

    override fun getItemCount(): Int {
        // Null and empty lists both report zero cells.
        return if (items.isNullOrEmpty())0 else items!!.size
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        // Inflated with no parent, so layout attributes on the layout's root are not applied to
        // the cell.
        val view = LayoutInflater.from(context).inflate(LayoutIds.preview_item_show_video, null, false)
        return VideoHolder(view)
    }
    open fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Rebinds every cell rather than only the old and new selection, so all edit icons and
        // click listeners are refreshed.
        notifyItemRangeChanged(0, itemCount)
    }
    fun showEditPopup(anchorView: View) {
        // Created once and then reused. The anchor and click listener are set again on each call,
        // and prepare runs before show.
        if(editPopup==null)editPopup = EditPopup(context)
        editPopup?.setAnchorView(anchorView)
        editPopup?.setClickListener(this)
        editPopup?.prepare()
        editPopup?.show()
    }
    fun showAddPopup(anchorView: View) {
        if(addPopup==null)addPopup = AddPopup(context)
        addPopup?.setAnchorView(anchorView)
        addPopup?.setClickListener(this)
        addPopup?.prepare()
        addPopup?.show()
    }

    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(ViewIdRegistry.pre_view_iv_icon)
        val editIcon: ImageView = itemView.findViewById(ViewIdRegistry.pre_view_edit_icon)
        val addIcon: ImageView = itemView.findViewById(ViewIdRegistry.pre_view_add_icon)

    }
    /**
     * Each callback gets the selected or tapped index and the item at it, or null when items is
     * null.
     */
    interface GridActionListener {
        fun onAddRequested(position: Int,fileItem: LocalFile?)
        fun onReplaceRequested(position: Int,fileItem: LocalFile?)
        fun onAimRequested(position: Int,fileItem: LocalFile?)
        fun onAdjustRequested(position: Int,fileItem: LocalFile?)
        fun onCutRequested(position: Int,fileItem: LocalFile?)
        fun onVideoReplaceRequested(position: Int,fileItem: LocalFile?)
    }
    fun setOnItemClickListener(listener: GridActionListener) {
        this.listener = listener
    }
}
