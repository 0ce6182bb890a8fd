/*
 * Lists ClassData entries as cards and reports a tapped card's position, entry and image view to
 * an OnQuestionClickListener. Each card takes its image and choice marker from the entry's first
 * detail and shows the entry's English title. Binding goes through OneViewHolder.bind, which posts
 * two tasks to run after bind returns: a resize of the card to a 9:16 shape, and the Glide load of
 * the preview image. The resize also starts the image view's background animation.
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
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obvinix.function.beans.ClassData
import unnamed.DensityUtils
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.ViewIdRegistry

class QuestionAdapter(
    var classes: List<ClassData>?
) : RecyclerView.Adapter<QuestionAdapter.OneViewHolder>() {
    interface OnQuestionClickListener {
        fun onItemClicked(adpPos: Int, classData: ClassData?, view: ImageView)
    }

    private var listener: OnQuestionClickListener? = null

    override fun onBindViewHolder(holder: OneViewHolder, position: Int) {
        val data = classes!![position]
        holder.bind(data, position)
        // The listener is read at tap time, so a listener set after binding still receives taps;
        // the position is the one captured at bind.
        holder.itemView.setOnClickListener {
            listener?.let {
                it.onItemClicked(position, classes!![position], holder.questionImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OneViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.question_layout, parent, false)
        return OneViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // 列表元素个数
        return if (classes.isNullOrEmpty())0 else classes!!.size
    }

    /**
     * A null itemView throws at the non-null assertion.
     */
    open class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    class OneViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val questionImage: ImageView = itemView.findViewById(ViewIdRegistry.iv_question)
        val background: ImageView = itemView.findViewById(ViewIdRegistry.iv_question_bg)
        val choiceIcon: ImageView = itemView.findViewById(ViewIdRegistry.iv_question_choice)
        val nameText: TextView = itemView.findViewById(ViewIdRegistry.qustion_item_name)
        val mainLayout: FrameLayout = itemView.findViewById(ViewIdRegistry.my_qustion_mainlayout)
        val context: Context = itemView.context

        fun bind(item: Any?, position: Int) {
            // A null item leaves the holder's views as an earlier bind set them.
            item?.let {
                val data = it as ClassData
                // Posted so the size is computed from mainLayout's width after the view has had a
                // chance to be laid out.
                mainLayout.post {
                    adjustLayoutSize(0.5625f, this)
                }
                data.detail?.get(0)?.let { detail ->
                    detail.previewUrl?.let { previewUrl ->
                        postImageLoad(previewUrl,questionImage)
                    }
                }
                // title, translate and en must all be non-null here, otherwise the assertion
                // throws.
                nameText.text = data.title?.translate?.en!!

                // Only an explicit true marks the card as chosen; null or false hides the
                // background and shows the plain icon.
                val isChoice = data.detail?.get(0)?.ischocie
                if (isChoice == true) {
                    background.visibility = View.VISIBLE
                    choiceIcon.setBackgroundResource(DrawableIds.choice_icon_select)
                } else {
                    background.visibility = View.GONE
                    choiceIcon.setBackgroundResource(DrawableIds.choice_icon)
                }
            }
        }

        @SuppressLint("CheckResult")
        fun postImageLoad(url: String, imageView: ImageView){
            imageView.post {
                loadGlideImage(this,url,imageView)
            }
        }

        fun adjustLayoutSize(ratio: Float, holder: OneViewHolder) {
            // Height is width divided by the ratio: a 360px wide card with 0.5625 becomes 640px
            // tall. The image and the card get the same size, and the image view's background must
            // be an AnimationDrawable for the cast below.
            val height = (holder.mainLayout.width / ratio).toInt()
            holder.questionImage.layoutParams.width = holder.mainLayout.width
            holder.questionImage.layoutParams.height = height
            holder.mainLayout.layoutParams.width = holder.mainLayout.width
            holder.mainLayout.layoutParams.height = height
            (holder.questionImage.background as AnimationDrawable).start()
        }

        fun loadGlideImage(
            holder: OneViewHolder,
            url: String,
            imageView: ImageView
        ){
            val requestOptions = RequestOptions()
                .transform(
                    RoundedCorners(DensityUtils.dp2px(8f))
                )
            // Replaces the single rounding transform above, leaving center crop followed by 8dp
            // rounded corners.
            requestOptions.transforms(
                CenterCrop(),
                RoundedCorners(DensityUtils.dp2px(8f))
            )

            // Loads through the context of the holder's item view.
            Glide.with(holder.context)
                .load(url)
                .apply(requestOptions)
                .into(imageView)
        }
    }

    fun setOnItemClickListener(listener: OnQuestionClickListener) {
        this.listener = listener
    }
}
