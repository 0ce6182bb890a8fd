/*
 * Shows a row of template previews and draws a frame around the selected one. Offline templates
 * show a bitmap decoded from the app's assets when the adapter is built, and online ones load
 * their preview address with Glide. Tapping a preview selects it and rebinds every row so only
 * that row keeps the frame. The tap also shows the spinner if the template is marked not
 * downloaded, then reports the position and template to the listener.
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
import com.obvinix.function.R
import com.obvinix.function.beans.TemplateData

import java.io.InputStream

import unnamed.DensityUtils

class TextItemAdapter(private val context: Context, private var templates: List<TemplateData>?) :
    RecyclerView.Adapter<TextItemAdapter.VideoHolder>() {
    private var selectedPosition = -1
    /**
     * Keyed by previewUrl, which for offline templates is an asset path. It is filled only in
     * init, so offline templates must be in the list given at construction.
     */
    private var bitmapCache: MutableMap<String, Bitmap> = mutableMapOf<String, Bitmap>()
    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClicked(position: Int, data: TemplateData)
    }

    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById<ImageView>(R.id.text_img)
        var progressBar: ProgressBar =
            itemView.findViewById<ProgressBar>(R.id.text_progress_loading)
        var backgroundImage: ImageView=itemView.findViewById(R.id.iv_text_bg)
        var view: View = itemView
    }

    // Decode bundled (offline) previews from assets up front
    init {
        bitmapCache.clear()
        templates?.let { templatesList ->
            for (data in templatesList) {
                if (!data.isonline) {
                    val inputStream: InputStream? =
                        data.previewUrl?.let { context.assets.open(it) }

                    // use closes the asset stream after decoding. A missing asset makes open
                    // throw, and construction fails.
                    val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                    data.previewUrl?.let { bitmapCache[it] = bitmap }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "ShowToast", "CheckResult",
        "ClickableViewAccessibility"
    )
    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val data = templates!![position]
        val requestOptions = RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(8.0f)))
        requestOptions.transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(8.0f)))
        if (data.isonline) {
            Glide.with(context).load(data.previewUrl).apply(requestOptions).into(holder.image)
        } else {
            // Offline rows reuse the bitmap decoded in init instead of reading the assets again.
            val bitmap = bitmapCache[data.previewUrl]
            Glide.with(context).load(bitmap).apply(requestOptions).into(holder.image)
        }
        if (position == selectedPosition) {
            holder.backgroundImage.background= context.getDrawable(R.drawable.sticker_frame_color)
        } else {
            holder.backgroundImage.background= null
        }
        holder.image.setOnClickListener {
            // Selecting schedules a rebind of all rows. The spinner shown just below survives that
            // rebind, because the check at the end of bind only hides it on the selected row when
            // the template is downloaded.
            setSelectedPosition(position)
            // Only an explicit false shows the spinner, and null leaves it as it was.
            if (data.isdownload == false) {
                holder.progressBar.visibility = View.VISIBLE
            }
            listener?.onItemClicked(position, data);

        }

        // Touches on the spinner are consumed there and go no further.
        holder.progressBar.setOnTouchListener { _ , _ ->
            true
        }

        // Downloaded and unselected rows hide the spinner; the selected row keeps the state its
        // tap set.
        if(data.isdownload==true || position != selectedPosition){
            holder.progressBar.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int = templates?.size ?: 0

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        // With a null root the row's XML layout attributes are dropped when inflating, and
        // RecyclerView supplies params when it adds the row.
        val view = LayoutInflater.from(context).inflate(R.layout.text_item_layout, null, false)
        return VideoHolder(view)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.listener = onItemClickListener
    }

    fun setSelectedPosition(position: Int){
        this.selectedPosition=position
        // Rebinds every row, so the old selection loses its frame and its spinner is hidden.
        this.notifyItemRangeChanged(0, itemCount)
    }

}
