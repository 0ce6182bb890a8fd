/*
 * Shows saved history entries as rows sized to each entry's aspect ratio, with an edit mode that
 * marks rows chosen for deletion. Each bind parses the entry's templateData JSON to set the free
 * tag and the scale. After layout it sizes the row, starts the thumbnail's background animation
 * and loads a thumbnail file or a video frame. Clicks pass the row's current position, entry and
 * thumbnail view to a single listener; callers keep deleteData and isEditModel up to date and
 * refresh the rows.
 */
package com.obvinix.function.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvinix.function.beans.HistoryData
import com.obvinix.function.beans.TemplateData
import unnamed.DensityUtils
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.ViewIdRegistry

/**
 * The list passed in is kept as it is, so setData and removeItem change the caller's list in
 * place; with a null list they change nothing but still notify.
 */
class HistoryAdapter(private var mDatas: MutableList<HistoryData>?) : RecyclerView.Adapter<HistoryAdapter.OneViewHolder>() {

    private var mOnItemClickListener: OnHistoryClickListener? = null

    /**
     * The rows selected for deletion; callers add, remove and clear them.
     */
    val deleteData: MutableList<HistoryData> = mutableListOf()
    /**
     * Nothing is notified on a change. Callers must refresh the rows to show or hide the choice
     * icons.
     */
    var isEditModel: Boolean = false

    interface OnHistoryClickListener {
        fun onItemClick(position: Int, data: HistoryData?,icon: ImageView)
    }

    /**
     * The view parameter is nullable but is asserted with !!, so a null view throws.
     */
    open class BaseViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)

    class OneViewHolder(view: View) : BaseViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(ViewIdRegistry.iv_item_history)
        val choiceIcon: ImageView = view.findViewById(ViewIdRegistry.iv_item_choice)
        val freeTag : ImageView = view.findViewById(ViewIdRegistry.iv_item_history_free_tag)
        val mainLayout : FrameLayout = view.findViewById(ViewIdRegistry.histor_item_mainlayout)
        val context : Context = view.context
        @SuppressLint("CheckResult")
        fun bind(data: HistoryData?) {
            data?.let {
                val requestOptions = RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(16F)))
                requestOptions.transforms(CenterCrop(), RoundedCorners(DensityUtils.dp2px(16F)))

                val gson = Gson()
                // Parsed again on every bind; the free-tag check below treats a null parse result
                // as not free.
                val item = gson.fromJson<TemplateData>(data.templateData,object : TypeToken<TemplateData>() {}.type)
                it.let {
                    // The tag is hidden only when isFree is exactly 1; null or any other value
                    // shows it.
                    freeTag.visibility = if (item?.isFree == null){
                        View.VISIBLE
                    }else{
                        if (item.isFree== 1){
                            View.GONE
                        }else{
                            View.VISIBLE
                        }
                    }
                    // scale is width/height, and the row height becomes row width / scale. For
                    // example, width 1080 with the default 0.5625 gives 1920.
                    var scale : Float? = 0.5625f //*****预设比例*****
                    // The default stays when either side is 0. A null side makes scale null, so
                    // the post below sets the thumbnail width but no height. Example: width 720
                    // and height 1280 give 0.5625.
                    if(item.height != 0 && item.width != 0){
                        scale = item.width?.let { w -> item.height?.let { h -> w / (h * 1.0f) } }
                    }
                    // Runs later on the UI thread, after layout has normally set mainLayout.width;
                    // read earlier, the width could still be 0.
                    mainLayout.post {
                        //设置mMainLayout的宽和高
                        val height : Float?= scale?.let {imgScale->
                            mainLayout.width/imgScale
                        }
                        // 重新设置 item 大小。
                        thumbnail.layoutParams.width = mainLayout.width
                        // Both views get the same height, so the frame matches the thumbnail.
                        height?.let {  thumbnail.layoutParams.height = it.toInt()}
                        height?.let {  mainLayout.layoutParams.height = it.toInt() }
                        //开始动画播放
                        val animationDrawable: AnimationDrawable = thumbnail.background as AnimationDrawable
                        animationDrawable.start()

                        // Glide's frame takes microseconds, so 1000 asks for the frame 1 ms into
                        // the MP4.
                        if(data.tumbfilePath.isNullOrEmpty()){    //加载MP4中的第一帧图片作为预览图
                            Glide.with(context)
                                .load(data.mp4filePath)
                                .frame(1000)
                                .apply(requestOptions)
                                .into(thumbnail)
                        }else{ //加载缩略图预览
                            Glide.with(context)
                                .load(data.tumbfilePath)
                                .apply(requestOptions)
                                .into(thumbnail)
                        }

                    }

                }
               
            }
        }

    }

    private fun onItemClicked(position: Int, holder: OneViewHolder, view: View) {
       // Uses the row's position when it is clicked, so earlier removals are counted.
       mOnItemClickListener?.onItemClick(position, mDatas!![position],holder.thumbnail)
    }

    /**
     * The held list is cleared before the copy, so passing that same list object empties it.
     */
    fun setData(list: List<HistoryData>?) {
        mDatas?.clear()
        list?.let {
            mDatas?.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Later rows shift down by one, which is why clicks read bindingAdapterPosition. An
     * out-of-range position throws, and deleteData is left for the caller to update.
     */
    fun removeItem(position: Int){
        mDatas?.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Gives -1 when the entry is absent, comparing with HistoryData equality, and null when no
     * list is held.
     */
    fun indexOf(data: HistoryData): Int? {
        return mDatas?.indexOf(data)
    }


    override fun onBindViewHolder(
        holder: OneViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        holder.bind(mDatas!![position])
       // A listener is set on every bind; the NO_POSITION check skips clicks on a row that is
       // being removed.
       holder.itemView.setOnClickListener { view ->
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClicked(holder.bindingAdapterPosition,holder,view)
        }
        holder.choiceIcon.visibility  = if(isEditModel){ //选择模式下，展示 编辑按钮
            View.VISIBLE
        }else{
            View.GONE
        }
        //是否包含在选中数组内了
        if(deleteData.contains(mDatas!![position])){
            holder.choiceIcon.setBackgroundResource(DrawableIds.choice_icon_select)
        }else{
            holder.choiceIcon.setBackgroundResource(DrawableIds.choice_icon)
        }

    }

    override fun getItemCount(): Int {
        return mDatas?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OneViewHolder {
        // Inflated against the parent without attaching, so the layout params from the XML apply.
        val rootView = LayoutInflater.from(parent.context).inflate(LayoutIds.history_item, parent, false)
        return OneViewHolder(rootView)
    }

    fun setOnItemClickListener(clickListener: OnHistoryClickListener) {
        this.mOnItemClickListener = clickListener
    }

}
