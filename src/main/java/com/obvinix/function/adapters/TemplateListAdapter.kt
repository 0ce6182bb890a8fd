/*
 * Lists templates as rounded thumbnails, and resizes each row's frame to the template's aspect
 * ratio once the row has been laid out. The adapter works on the caller's mutable list:
 * updateItems clears and refills it and rebinds every row. A click on a row sends the bound
 * position, the item at that position and the thumbnail view to the listener. Binding defers both
 * the resize and the image load with post, so both run after the bind returns. Each bind switches
 * the free badge and the HOT or NEW tag on or off.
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obvinix.function.R
import com.obvinix.function.beans.TemplateData

import unnamed.DensityUtils

class TemplateListAdapter : RecyclerView.Adapter<TemplateListAdapter.OneViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows and nothing is bound.
     */
    private var items: MutableList<TemplateData>?

    constructor(items: MutableList<TemplateData>?) {
        this.items = items
    }

    var listener: OnItemClickListener? = null


    /**
     * items must be non-null, or the !! throws. Null or empty input empties the list.
     */
    fun updateItems(list: List<TemplateData>?) {
        items!!.clear()
        if (list != null && list.size > 0) {
            items!!.addAll(list)
        }
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int, data: TemplateData?, imageView: ImageView)
    }

    open class BaseViewHolder : RecyclerView.ViewHolder {
        /**
         * A null itemView throws on the !!, because RecyclerView.ViewHolder needs a view.
         */
        constructor(itemView: View?) : super(itemView!!)
    }

    class OneViewHolder(view: View) : BaseViewHolder(view) {
        val thumbnail: ImageView = itemView.findViewById<ImageView>(R.id.iv_item_templpate)
        private val mainLayout: FrameLayout = itemView.findViewById(R.id.my_item_mainlayout)
        private val tagImage: ImageView = itemView.findViewById<ImageView>(R.id.tag_img)
        private val tagText: TextView = itemView.findViewById<TextView>(R.id.templpate_tag_text)
        private val freeTagImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_item_templpate_free_tag)
        private val tagLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.temple_tag_layout)
        /**
         * Context of the inflated row, used by Glide and for loading the tag backgrounds.
         */
        val context: Context = itemView.context
        /**
         * Thumbnails get the centre-crop transform, then corners rounded by 8 dp converted to pixels.
         */
        private fun loadThumbnail(viewHolder: OneViewHolder, uri: String?, imageView: ImageView) {
            val requestOptions = RequestOptions()
                .transform(RoundedCorners(DensityUtils.dp2px(8.0f)))
            requestOptions.transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(8.0f)))
            Glide.with(viewHolder.context)
                .load(uri)
                .apply(requestOptions)
                .into(imageView)
        }

        @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
        fun bind(`object`: Any?, i: Int) {
            if (`object` != null) {
                val template = `object` as TemplateData
                // Unknown sizes fall back to a 9:16 ratio
                val ratio: Float?
                ratio = if (template.width == 0 || template.height == 0) 0.5625f else
                    if (template.width != null && template.height != null)
                    // With real sizes the ratio is width over height as a float, so 720 by 1280
                    // gives 0.5625. A null width or height leaves the ratio null.
                    template.width!! / template.height!!.toFloat()
                else null

                // Size the item once the layout width is known
                mainLayout.post(Runnable {
                    // This runs after the row is laid out, so mainLayout.width holds a real value.
                    // A 360-pixel-wide row with ratio 0.5625 gets height 640. A null ratio skips
                    // both the resize and the animation.
                    var imgHeight: Int? = ratio?.let { (mainLayout.width / it).toInt() }
                    if (imgHeight == null) {
                        return@Runnable
                    }
                    thumbnail.layoutParams.width = mainLayout.width
                    thumbnail.layoutParams.height = imgHeight
                    mainLayout.layoutParams.width = mainLayout.width
                    mainLayout.layoutParams.height = imgHeight
                    // The thumbnail's background must be an AnimationDrawable, or this cast
                    // throws. Starting it runs the animation behind the loaded image.
                    val drawable = thumbnail.background
                    (drawable as AnimationDrawable).start()
                })
                val isfree = template.isFree
                // Only 2 shows the free tag, and other values hide it. A null value leaves the
                // visibility as the previous bind set it.
                if (isfree != null) {
                    if (isfree == 2) {
                        freeTagImage.visibility = View.VISIBLE
                    } else {
                        freeTagImage.visibility = View.GONE
                    }
                }
                val previewUrl = template.previewUrl
                // The tag is hidden first so a recycled row drops an old tag. Only mark 1 (HOT,
                // with icon) or mark 2 (NEW, no icon) shows it again, and each sets its own
                // background.
                tagLayout.visibility = View.GONE
                if (previewUrl != null) {
                    loadImageInto(previewUrl, thumbnail)
                }
                val mark = template.mark
                if (mark != null) {
                    when (mark) {
                        1 -> {
                            tagLayout.visibility =  View.VISIBLE
                            tagImage.visibility = View.VISIBLE
                            tagText.text = "HOT"
                            tagLayout.background = context.getDrawable(R.drawable.tag_fram)
                        }
                        2 -> {
                            tagLayout.visibility = View.VISIBLE
                            tagText.text = "NEW"
                            tagImage.visibility = View.GONE
                            tagLayout.background = context.getDrawable(R.drawable.tag_farm2)
                        }
                    }
                }
            }
        }

        @SuppressLint("CheckResult")
        fun loadImageInto(uri: String?, imageView: ImageView) {
            // Posting to the view moves the Glide request out of the current bind, so it runs
            // after the bind returns.
            imageView.post(Runnable { loadThumbnail(this, uri, imageView) })
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: OneViewHolder, i: Int) {
        // Clicks report the i from this bind but read items[i] at click time, so the data is
        // whatever the list holds at that index when clicked.
        viewHolder.bind(items!![i], i)
        viewHolder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
            if (listener != null) {
                listener!!.onItemClicked(
                    i,
                    items!![i],
                    viewHolder.thumbnail
                )
            }
        })
    }

    public override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): OneViewHolder {
        // Inflated against the parent without attaching, so the row keeps the layout params from
        // its XML. RecyclerView attaches the row itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_main_temple_gif, viewGroup, false)
        return OneViewHolder(view)
    }
}
