/*
 * Shows full-width template cards in a pager, and sizes each card's cover image and video surface
 * from the template's width and height. The host marks one card as selected through
 * setSelectedPosition, which rebinds every card. Only the selected card drops its cover and
 * spinner after a short delay and enables its use button; the others stay covered, with a dimmed,
 * disabled button. A short tap on a card flips the play icon and asks the PlaybackListener to
 * pause or resume, and the use button reports its position and template to the
 * OnItemClickListener.
 */
package com.obvinix.function.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ScreenUtils
import com.obvinix.function.R
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.customviews.videoplayer.CustomTextureView


class TemplateCardPagerAdapter(private val context: Context, private val templates: List<TemplateData>) :
    RecyclerView.Adapter<TemplateCardPagerAdapter.ViewPagerViewHolder>() {
    var playbackListener: PlaybackListener? = null
    var clickListener: OnItemClickListener? = null
    /**
     * -1 means no card is selected, so every card binds in the covered, disabled state until
     * setSelectedPosition is called.
     */
    private var selectedPosition = -1

    /**
     * Time of the latest ACTION_DOWN on any card. All holders share this one field, so it only
     * holds the most recent press.
     */
    private var lastTapTime: Long = 0


    interface OnItemClickListener {
        fun onItemClicked(position: Int, data: TemplateData?)
    }

    interface PlaybackListener {
        fun onPauseRequested()
        fun onResumeRequested()
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        val data = templates[position]
        holder.bind(data,context)
        if (selectedPosition == position) {
            // INVISIBLE reads as hidden in isPlayIconVisible, so the first tap on a newly selected
            // card calls onPauseRequested.
            holder.playIcon.visibility = View.INVISIBLE
            // After 100 ms the cover and spinner are removed and the use button becomes usable,
            // if the holder still shows the selected card.
            holder.playIcon.postDelayed({
                if (holder.bindingAdapterPosition != selectedPosition) return@postDelayed
                holder.progressBar.visibility = View.GONE
                holder.videoImageView.visibility = View.GONE
                holder.useButton.isEnabled = true
                holder.useButton.alpha = 1f
            }, 100)
        } else {
            // Unselected cards show the cover and spinner over the video, and their use button is
            // disabled and drawn at 30% opacity. This also resets a recycled holder that last
            // showed the selected card.
            holder.playIcon.visibility = View.GONE
            holder.progressBar.visibility = View.VISIBLE
            holder.videoImageView.visibility = View.VISIBLE
            holder.useButton.isEnabled = false
            holder.useButton.alpha = 0.3f
        }
        // A short tap toggles the play icon and notifies the playback listener
        holder.view.setOnTouchListener { _, event ->
            when (event.action) {
                // The press time is recorded on DOWN, and the listener returns true below, so it
                // keeps receiving the matching UP.
                MotionEvent.ACTION_DOWN -> {
                    lastTapTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    // Only a release within 100 ms counts as a tap. Down at 1000 and up at 1080
                    // gives 80, which toggles; up at 1150 gives 150 and is ignored, so drags and
                    // long presses do nothing.
                    if ((System.currentTimeMillis() - lastTapTime) < 100) {
                        if (holder.isPlayIconVisible) {
                            holder.playIcon.visibility = View.GONE
                            playbackListener?.onResumeRequested()
                        } else {
                            holder.playIcon.visibility = View.VISIBLE
                            playbackListener?.onPauseRequested()
                        }
                    }
                }
            }
            // Every event is consumed, so the card's own click handling never sees these touches.
            true
        }

        // The cover consumes every touch that lands on it, so while it is visible those touches
        // never reach the card's tap toggle.
        holder.videoImageView.setOnTouchListener { _ , _ ->
            true
        }

        holder.useButton.setOnClickListener {
                // position is the value captured when this card was bound, not looked up at click
                // time.
                clickListener?.onItemClicked(position ,data )
        }
    }

    /**
     * Ids equal positions, so an id names a slot in the list rather than a particular template.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewPagerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val videoView: CustomTextureView = view.findViewById(R.id.video_view)
        val videoImageView: ImageView = view.findViewById(R.id.video_img_view)
        val playIcon: ImageView = view.findViewById(R.id.template_item_play)
        val useButton: TextView = view.findViewById(R.id.temple_use_btn)
        val progressBar: ProgressBar = view.findViewById(R.id.circular_determinate)
        val vipIcon: ImageView = view.findViewById(R.id.temple_vip_btn)

        fun bind(dataTemple: TemplateData, myContext: Context) {
            videoView.isOpaque = true
            Glide.with(myContext)
                .load(dataTemple.previewUrl)
                .into(videoImageView)
            // Unknown sizes fall back to a 9:16 ratio
            val aspectRatio: Float? = if (dataTemple.width == 0 || dataTemple.height == 0) {
                0.5625f
            } else {
                // Otherwise the ratio is width over height. For 1080 by 1920 it is 0.5625, and a
                // 1080-pixel-wide screen then gives a 1920-pixel-tall view. If either size is null
                // the ratio is null and no layout params are built.
                dataTemple.height?.let { height -> dataTemple.width?.div(height.toFloat()) }
            }
            // Cards using the fallback ratio are pinned to the top of the frame, and cards with
            // real sizes are centred.
            val gravity: Int = if (dataTemple.width == 0 || dataTemple.height == 0) {
                Gravity.TOP
            } else {
                Gravity.CENTER
            }
            val imageLayoutParams: FrameLayout.LayoutParams? =
                aspectRatio?.let {
                    FrameLayout.LayoutParams(
                        ScreenUtils.getScreenWidth(),
                        (ScreenUtils.getScreenWidth() / it).toInt()
                    )
                }
            imageLayoutParams?.gravity = gravity
            videoImageView.layoutParams = imageLayoutParams
            // The video surface gets its own params with the same size and gravity as the cover,
            // so the cover lines up over the video.
            val videoLayoutParams: FrameLayout.LayoutParams? =
                aspectRatio?.let {
                    FrameLayout.LayoutParams(
                        ScreenUtils.getScreenWidth(),
                        (ScreenUtils.getScreenWidth() / it).toInt()
                    )
                }
            if (videoLayoutParams != null) {
                videoLayoutParams.gravity = gravity
            }

            videoView.layoutParams = videoLayoutParams
            // Any value other than 1, including null, shows the VIP badge.
            if (dataTemple.isFree != 1) {
                vipIcon.visibility = View.VISIBLE
            } else {
                vipIcon.visibility = View.GONE
            }

        }

        /**
         * INVISIBLE and GONE both count as hidden, and only VISIBLE reads true.
         */
        val isPlayIconVisible: Boolean
            get() = playIcon.visibility == View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_viewpager, parent, false)
        return ViewPagerViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    fun setMyClickListener(onItemClickListener: OnItemClickListener?) {
        this.clickListener = onItemClickListener
    }

    /**
     * Passing null makes the pause and resume requests do nothing.
     */
    fun setPlayServerListener(playbackListener: PlaybackListener?) {
        this.playbackListener = playbackListener
    }
}
