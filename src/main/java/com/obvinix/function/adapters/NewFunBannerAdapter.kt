/*
 * Binds each page of a two-step guide banner. Every page inflates the same layout and plays a
 * looping video from the raw resource id carried as the page data. The title and button text are
 * chosen by position. On page 0 the button calls onNext, on every later page it calls onBack, and
 * the back icon always calls onBack. The host must assign context before any page is bound, and
 * may set listener to receive these taps.
 */
package com.obvinix.function.adapters

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.obvinix.function.customviews.videoplayer.MyVideoView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import unnamed.LayoutIds
import unnamed.StringRes2
import unnamed.ViewIdRegistry

class NewFunBannerAdapter : BaseBannerAdapter<Int>() {
    /**
     * Must be set before the first bind, because onBind reads it for strings and the package name;
     * an unset lateinit throws when read.
     */
    lateinit var context: Context
    var listener: BannerListener? = null

    interface BannerListener {
        fun onNext()
        fun onBack()
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.item_custom_layout
    }

    override fun onBind(
        holder: BaseViewHolder<Int>?,
        data: Int?,
        position: Int,
        pageSize: Int
    ) {
        // A null page carries no resource id, so the page is left unbound.
        if (data == null) return

        val backImageView = holder?.findViewById<ImageView>(ViewIdRegistry.newfun_back_btn)
        val titleTextView = holder?.findViewById<TextView>(ViewIdRegistry.newfun_text_title)
        val videoView = holder?.findViewById<MyVideoView>(ViewIdRegistry.view_newfun_helper)
        val nextUseBtn = holder?.findViewById<TextView>(ViewIdRegistry.next_use_btn)
        backImageView?.setOnClickListener {
            listener?.onBack()
        }
        // Position 0 is the first guide page; every other position gets the second page's text and
        // a button that calls onBack.
        if (position == 0) {
            // 第一页设置
            nextUseBtn?.setOnClickListener {
                listener?.onNext()
            }
            titleTextView?.text = context.getString(StringRes2.guidetext1)
            nextUseBtn?.text = context.getString(StringRes2.next)
            val uri = "android.resource://" + context.packageName + "/" + data
            videoView?.setVideoURI(Uri.parse(uri))
            videoView?.start()
            // 播放完成后重新播放
            videoView?.setOnCompletionListener {
                // The URI is set again before start so the same clip plays once more.
                videoView.setVideoURI(Uri.parse(uri))
                videoView.start()
            }
        } else {
            // 第二页设置
            nextUseBtn?.setOnClickListener {
                listener?.onBack()
            }
            titleTextView?.text = context.getString(StringRes2.guidetext2)
            nextUseBtn?.text = context.getString(StringRes2.gottext)
            val uri = "android.resource://" + context.packageName + "/" + data
            videoView?.setVideoURI(Uri.parse(uri))
            videoView?.start()
            // 播放完成后重新播放
            videoView?.setOnCompletionListener {
                videoView.setVideoURI(Uri.parse(uri))
                videoView.start()
            }
        }
    }
}
