/*
 * Shows one of four gift tip variants, chosen by an integer tip type, and reports the user's
 * choice to a ButtonListener. The caller sets the type with setTipType and may also set a
 * listener. initView then branches on that type to pick the icon, start its frame animation where
 * one is used, fill and color the message, and adjust margins. The go button reports the type
 * through onTipOptionSelected and then dismisses; the close button dismisses first and then
 * reports through onTipDismissed.
 */
package com.obvinix.function.customviews.dialogs

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obvinix.architecture.page.BaseVMDialog
import com.obvinix.function.R
import com.obvinix.function.databinding.DialogGetgiftBinding
import unnamed.DensityUtils

class GetGifTipsDialog : BaseVMDialog<DialogGetgiftBinding>() {
    /**
     * Both callbacks receive the tip type the dialog was built with, so one listener can serve
     * every variant.
     */
    interface ButtonListener {
        fun onTipOptionSelected(tipType: Int)
        fun onTipDismissed(tipType: Int)
    }

    private var clickListener: ButtonListener? = null
    /**
     * Read only inside initView, so it must be set before the view is built. Values 0 through 3
     * each have a branch; any other value leaves the icon, text and go button untouched and wires
     * only the close button.
     */
    private var tipType: Int = 0

    @SuppressLint("SetTextI18n")
    override fun initView() {
        when (tipType) {
            0 -> {
                binding.giftDialogIcon.setBackgroundResource(
                    R.drawable.gift_close_drawable
                )
                // The cast requires gift_close_drawable to be an animation-list drawable; a static
                // drawable here would throw ClassCastException.
                var frameAnimation = binding.giftDialogIcon.background as AnimationDrawable
                frameAnimation.start()
                binding.giftDialogTitleText.visibility = View.GONE
                // Two resource strings joined by a newline. The same tip string is passed to the
                // highlighter, so its search indexes into exactly the displayed text.
                var tip = getString(R.string.text_remove) + "\n" + getString(R.string.text_remove3)
                binding.giftDialogConnetText.text = tip
                activity?.getColor(R.color.white)?.let {
                    binding.giftDialogConnetText.setTextColor(it)
                }
                highlightRemoveWatermark(tip,binding.giftDialogConnetText)

                var layoutParams = binding.giftDialogConnetText.layoutParams as FrameLayout.LayoutParams
                // Subtracts 20dp, through DensityUtils.dp2px, from the message's current top
                // margin, moving the text higher than the layout places it.
                layoutParams.topMargin-= DensityUtils.dp2px(20f)
                binding.giftDialogConnetText.layoutParams = layoutParams

                // Reports the choice first and then dismisses; with no listener the button only
                // dismisses.
                binding.giftDilogGo.setOnClickListener {
                    clickListener?.let {
                        it.onTipOptionSelected(0)
                    }

                    dismiss()
                }
            }
            1 -> {
                binding.giftDialogIcon.setBackgroundResource(
                    R.drawable.gift_start_drawable
                )
                var frameAnimation = binding.giftDialogIcon.background as AnimationDrawable
                frameAnimation.start()
                binding.giftDialogTitleText.visibility = View.VISIBLE

                // The message is the first string followed by the second in parentheses; this is
                // the only variant that shows the title text.
                binding.giftDialogConnetText.text = getString(R.string.oncechange) + " (" + getString(
                            R.string.once
                        ) + ")"
                activity?.getColor(R.color.text_white2)?.let {
                    binding.giftDialogConnetText.setTextColor(it)
                }

                binding.giftDilogGo.setOnClickListener {
                    clickListener?.let {
                        it.onTipOptionSelected(1)
                    }

                    dismiss()
                }
            }
            // Uses a static mipmap, so unlike the other variants there is no AnimationDrawable
            // cast or animation start.
            2 -> {
                binding.giftDialogIcon.setBackgroundResource(
                    R.mipmap.gift_icon3
                )
                binding.giftDialogTitleText.visibility = View.GONE

                binding.giftDialogConnetText.text = getString(R.string.vip_open_notify_text)
                activity?.getColor(R.color.white)?.let {
                    binding.giftDialogConnetText.setTextColor(it)
                }

                // Sets a fixed 113 by 100 dp icon size and replaces the icon's top margin with
                // 220dp instead of adjusting it.
                var layoutParams = binding.giftDialogIcon.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = DensityUtils.dp2px(113f)
                layoutParams.height = DensityUtils.dp2px(100f)
                layoutParams.topMargin = DensityUtils.dp2px(220f)
                binding.giftDialogIcon.layoutParams = layoutParams

                layoutParams = binding.giftDialogConnetText.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin -= DensityUtils.dp2px(20f)
                binding.giftDialogConnetText.layoutParams = layoutParams

                binding.giftDilogGo.setOnClickListener {
                    clickListener?.let {
                        it.onTipOptionSelected(2)
                    }

                    dismiss()
                }
            }
            3 -> {
                binding.giftDialogIcon.setBackgroundResource(
                    R.drawable.gift_close_drawable
                )
                var frameAnimation = binding.giftDialogIcon.background as AnimationDrawable
                frameAnimation.start()
                binding.giftDialogTitleText.visibility = View.GONE
                // Same handling as variant 0; only the second line of the tip differs.
                var tip = getString(R.string.text_remove) + "\n" + getString(R.string.text_remove2)
                binding.giftDialogConnetText.text = tip
                activity?.getColor(R.color.white)?.let {
                    binding.giftDialogConnetText.setTextColor(it)
                }
                highlightRemoveWatermark(tip,binding.giftDialogConnetText)

                var layoutParams = binding.giftDialogConnetText.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin-= DensityUtils.dp2px(20f)
                binding.giftDialogConnetText.layoutParams = layoutParams

                binding.giftDilogGo.setOnClickListener {
                    clickListener?.let {
                        it.onTipOptionSelected(3)
                    }

                    dismiss()
                }
            }
        }

        // Here dismiss runs before the callback, the reverse of the go buttons, and the callback
        // receives the current tipType.
        binding.winCloseBtn.setOnClickListener {
            dismiss()
            clickListener?.let {
               it.onTipDismissed(tipType)
            }
        }

        // If the hosting activity implements ButtonListener, it replaces any listener given
        // through setMyBtnClickListener. requireActivity throws if the dialog is not attached.
        val fragmentActivity: FragmentActivity = requireActivity()
        if (fragmentActivity is ButtonListener) {
            clickListener = fragmentActivity
        }
    }

    fun setMyBtnClickListener(listener: ButtonListener?) {
        this.clickListener = listener
    }

    fun setTipType(type: Int) {
        this.tipType = type
    }

    /**
     * highlight "Remove Watermark" words
     */
    fun highlightRemoveWatermark(fullText: String, textView: TextView) {
        // The first occurrence of the remove_watermark string gets a color span and a bold span,
        // and the styled text replaces the view's text.
        val spannable = SpannableString(fullText)

        // color span
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.removecolor, null))

        // bold style span
        val styleSpan = StyleSpan(android.graphics.Typeface.BOLD)

        // found the "Remove Watermark" position
        val removeText = getString(R.string.remove_watermark)
        // indexOf finds only the first match, so the phrase must appear in fullText for the spans
        // to be placed.
        val startIndex = fullText.indexOf(removeText)
        val endIndex = startIndex + removeText.length

        // For a match at index 5 of a 16-character phrase, the span covers 5 up to 21.
        // EXCLUSIVE_INCLUSIVE means text inserted right after the phrase would take its styling,
        // while text inserted before it would not.
        spannable.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannable.setSpan(styleSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        textView.text = spannable
    }

    companion object
}
