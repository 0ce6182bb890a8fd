/*
 * Binds a nullable list of LocalFile items into a grid of square thumbnails, showing each item's
 * formatted duration, its selection number and a mark on videos whose duration falls outside the
 * range set by minDuration and maxDuration. Row taps go through handleItemClick, which applies the
 * same two bounds, shows a toast and stops for a video outside them, and otherwise hands the item
 * to the registered listener. Preview taps reach the listener with no check. Both kinds of tap are
 * dropped until setOnItemClickListener has been called.
 */
package com.obvinix.function.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ScreenUtils
import com.obvinix.function.beans.LocalFile

import unnamed.LayoutIds
import unnamed.MediaUtils
import unnamed.StringRes2
import unnamed.TimeFormatter
import unnamed.ToastUtils
import unnamed.ViewIdRegistry

class VideoGridAdapter(private val context: Context, var files: List<LocalFile>?) :
    RecyclerView.Adapter<VideoGridAdapter.VideoHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, so taps before then do nothing.
     */
    private var listener: OnItemClickListener? = null

    /**
     * Public so callers can move the lower bound; it is divided by 1000 before each comparison, so
     * 3000 gives a bound of 3.
     */
    var minDuration: Long = 0
    /**
     * 60 * 60 * 1000 = 3,600,000, compared with duration as is.
     */
    private var maxDuration: Long = 60L * 60 * 1000

    interface OnItemClickListener {
        fun onItemClick2(position: Int, file: LocalFile?)
        fun onPreviewClick(position: Int, file: LocalFile?, view: View)
    }

    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(ViewIdRegistry.iv)
        val checkIcon: ImageView = itemView.findViewById(ViewIdRegistry.iv_chose)
        val numberText: TextView = itemView.findViewById(ViewIdRegistry.iv_num)
        val durationText: TextView = itemView.findViewById(ViewIdRegistry.tv_duration)
        val previewButton: ImageView = itemView.findViewById(ViewIdRegistry.iv_see_big)

        init {
            // Four square cells per screen width
            val width = ScreenUtils.getScreenWidth()/4
            // The cast needs the thumbnail's parent to be a FrameLayout. The same params object is
            // handed to both views, so the check icon gets the thumbnail's side length, for
            // example 270 on a 1080-wide screen.
            val layoutParams = thumbnail.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = width
            layoutParams.height = width
            thumbnail.layoutParams = layoutParams
            checkIcon.layoutParams = layoutParams
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        // With a null root, the root element's layout_* attributes are not applied against the
        // parent.
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_grid_video, null, false)
        return VideoHolder(view)
    }

    /**
     * A null list shows an empty grid, not a crash.
     */
    override fun getItemCount(): Int = files?.size ?: 0

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        // Nothing is bound, and no listeners are set, when the list is null.
        val file = files?.get(position) ?: return

        Glide.with(context).load(file.videoPath?.let { MediaUtils.resolvePath(it) }).into(holder.thumbnail)

       // Duration is divided by 1000 before formatting.
       holder.durationText.text = TimeFormatter.format(file.duration / 1000)

        holder.itemView.setOnClickListener { handleItemClick(file, this, position, it) }

        // choiceNum must be non-null or this throws. Zero or below hides the number.
        if (file.choiceNum!! > 0) {
            holder.numberText.visibility = View.VISIBLE
        } else {
           holder.numberText.visibility = View.GONE
        }

       holder.numberText.text = file.choiceNum.toString()

        if (file.isVideo == true) {
            holder.durationText.visibility = View.VISIBLE
        } else {
            holder.durationText.visibility = View.GONE
        }

        holder.previewButton.setOnClickListener { handlePreviewClick(this, position, file, it) }

        // Mark videos outside the allowed duration range
        if (file.isVideo == true) {
            // The bounds match handleItemClick exactly, so a marked cell is one whose tap will be
            // refused.
            if (file.duration < minDuration / 1000 || file.duration > maxDuration) {
                holder.checkIcon.visibility = View.VISIBLE
            } else {
                holder.checkIcon.visibility = View.GONE
            }
        } else {
            holder.checkIcon.visibility = View.GONE
        }
    }

    private fun handleItemClick(model: LocalFile, adapter: VideoGridAdapter, position: Int, view: View) {
        // Videos outside the allowed duration range can't be picked
        if (model.isVideo == true) {
            // Only the first failing bound produces a toast, and returning skips the listener.
            if (model.duration < adapter.minDuration / 1000) {
                ToastUtils.show(adapter.context, adapter.context.getString(StringRes2.shortvideo), Gravity.CENTER, 0)
                return
            } else if (model.duration > adapter.maxDuration) {
                ToastUtils.show(adapter.context, adapter.context.getString(StringRes2.longvideo), Gravity.CENTER, 0)
                return
            }
        }

        adapter.listener?.onItemClick2(position, model)
    }

    private fun handlePreviewClick(adapter: VideoGridAdapter, position: Int, model: LocalFile, view: View) {
        adapter.listener?.onPreviewClick(position, model, view)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
