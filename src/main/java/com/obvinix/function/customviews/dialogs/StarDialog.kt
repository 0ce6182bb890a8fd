/*
 * Shows a five-star rating prompt whose title texts depend on rateMode. The user picks a rating by
 * tapping a star, and submit or close is reported to a StarDialogListener before the dialog
 * dismisses itself. Each star tap stores a number in rating and calls updateStars, which redraws
 * all five backgrounds from that value. initView wires the clicks, draws the initial stars and
 * picks the titles, so setRateMode has to be called before the view is set up. If the host
 * activity implements StarDialogListener, it replaces any listener set earlier.
 */
package com.obvinix.function.customviews.dialogs

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obvinix.architecture.page.BaseVMDialog
import com.obvinix.function.databinding.StarLayoutBinding
import unnamed.DrawableIds
import unnamed.StringRes2

class StarDialog : BaseVMDialog<StarLayoutBinding>() {
    var listener: StarDialogListener?= null
    /**
     * Starts at 5, so the dialog opens with every star selected; the caller reads the final value
     * through getRating.
     */
    private var rating:Int = 5
    private var rateMode:Boolean = false
    interface StarDialogListener {
        fun onSubmit(mode: Boolean)
        fun onClose2()
    }
    fun handleCloseClick(view: View) {
        listener?.onClose2()
        dismiss()
    }

    /**
     * The listener receives rateMode rather than the chosen rating.
     */
    fun handleSubmitClick(view: View) {
        listener?.onSubmit(rateMode)
        dismiss()
    }

    fun selectStar1(view: View) {
        rating = 1
        updateStars()
    }
    fun selectStar2(view: View){
        rating = 2
        updateStars()
    }
    fun selectStar3(view: View){
        rating = 3
        updateStars()
    }
    fun selectStar4(view: View){
        rating = 4
        updateStars()
    }
    fun selectStar5(view: View){
        rating = 5
        updateStars()
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateStars() {
        // Mark every star as selected, then unselect the ones above the rating
        binding.star1.background = activity?.getDrawable(DrawableIds.start_select)
        binding.star2.background = activity?.getDrawable(DrawableIds.start_select)
        binding.star3.background = activity?.getDrawable(DrawableIds.start_select)
        binding.star4.background = activity?.getDrawable(DrawableIds.start_select)
        binding.star5.background = activity?.getDrawable(DrawableIds.start_select)
        // Stars up to the rating stay selected and those above it are unselected, e.g. rating 3
        // keeps stars 1 to 3 selected and unselects 4 and 5. Rating 5, or any value outside 1 to
        // 4, matches no branch and leaves all five selected.
        when (rating) {
            1 -> {
                binding.star2.background = activity?.getDrawable(DrawableIds.start_unselect)
                binding.star3.background = activity?.getDrawable(DrawableIds.start_unselect)
                binding.star4.background = activity?.getDrawable(DrawableIds.start_unselect)
                binding.star5.background = activity?.getDrawable(DrawableIds.start_unselect)
            }
            2 -> {
                binding.star3.background = activity?.getDrawable(DrawableIds.start_unselect)
                binding.star4.background = activity?.getDrawable(DrawableIds.start_unselect)
                binding.star5.background = activity?.getDrawable(DrawableIds.start_unselect)
            }
            3 -> {
                binding.star4.background = activity?.getDrawable(DrawableIds.start_unselect)
                binding.star5.background = activity?.getDrawable(DrawableIds.start_unselect)
            }
            4 -> {
                binding.star5.background = activity?.getDrawable(DrawableIds.start_unselect)
            }
        }
    }
    public fun setRateMode(mode:Boolean){
        this.rateMode = mode
    }
    fun getRating(): Int{
        return rating
    }
    /**
     * Same as assigning listener directly, and overwritten in initView when the host activity
     * implements StarDialogListener.
     */
    fun setMyBtnClickListener(listener: StarDialogListener?) {
        this.listener = listener
    }

    override fun initView() {
        binding.startCloseBtn.setOnClickListener { handleCloseClick(it) }
        binding.starDilogSubmit.setOnClickListener { handleSubmitClick(it) }
        updateStars()
        binding.star1.setOnClickListener { selectStar1(it) }
        binding.star2.setOnClickListener { selectStar2(it) }
        binding.star3.setOnClickListener { selectStar3(it) }
        binding.star4.setOnClickListener { selectStar4(it) }
        binding.star5.setOnClickListener { selectStar5(it) }
        if (rateMode){
            binding.starDialogTitle.text = getText(StringRes2.doyoulike)
            binding.starDialogTitleLittler.text = getText(StringRes2.rate)
        }else{
            binding.starDialogTitle.text = getText(StringRes2.get_a_reward_to_remove_watermark)
            binding.starDialogTitleLittler.text = getText(StringRes2.use_it_after)
        }
        // The host activity becomes the listener when it implements the interface
        val hostActivity: FragmentActivity = requireActivity()
        if (hostActivity is StarDialogListener) {
            listener = hostActivity
        }
    }


}
