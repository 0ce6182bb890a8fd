/*
 * Collects feedback through four toggleable choices and a text input, and hands the result to a
 * SurveyListener. Each toggle flips its flag and calls updateChoices, which redraws all four
 * choice images from the flags; the fourth toggle also shows or hides the input. Submit passes
 * allowContact and the input text to the listener without dismissing, while close dismisses first
 * and then notifies. setChoice3Visible must be called before initView to hide the third choice. A
 * host activity that implements SurveyListener replaces any listener set earlier.
 */
package com.obvinix.function.customviews.dialogs

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obvinix.architecture.page.BaseVMDialog
import com.obvinix.function.databinding.DialogSurveyLayoutBinding
import unnamed.DrawableIds
import unnamed.StringRes2

class SurveyDialog : BaseVMDialog<DialogSurveyLayoutBinding>() {
    /**
     * All four start unselected, and the submit callback does not carry them, so callers read them
     * through the isChoiceNSelected getters.
     */
    var choice1Selected:Boolean = false
    var choice2Selected:Boolean = false
    var choice3Selected:Boolean = false
    var choice4Selected:Boolean = false

    private var allowContact:Boolean = false
    private var choice3Visible:Boolean = true
    var listener: SurveyListener?= null
    interface SurveyListener {
        fun onSubmit(mode:Boolean, feedbackText:String)
        fun onClose()
    }

    fun toggleChoice1(view: View){
        choice1Selected = !choice1Selected
        updateChoices()
    }
    fun toggleChoice2(view: View){
        choice2Selected = !choice2Selected
        updateChoices()
    }
    fun toggleChoice3(view: View){
        choice3Selected = !choice3Selected
        updateChoices()
    }
    fun toggleChoice4(view: View){
        choice4Selected = !choice4Selected
        // Hiding the input does not clear it, so text typed earlier is still sent by
        // handleSubmitClick.
        if (choice4Selected)
            binding.surveyInput.visibility = View.VISIBLE
        else
            binding.surveyInput.visibility = View.GONE
        updateChoices()
    }
    fun isChoice1Selected():Boolean{
        return choice1Selected
    }
    fun isChoice2Selected():Boolean{
        return choice2Selected
    }

    fun isChoice3Selected():Boolean{
        return choice3Selected
    }

    fun isChoice4Selected():Boolean{
        return choice4Selected
    }

    fun handleSubmitClick(view: View) {
        // The mode argument carries allowContact, and the text is read even while the input is
        // hidden.
        listener?.onSubmit(allowContact, binding.surveyInput.text.toString())
    }

    fun handleCloseClick(view: View){
        dismiss()
        listener?.onClose()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateChoices() {
        // All four images are redrawn from the flags on every call, not only the changed one, so
        // initView can use the same call to draw the starting state.
        if (choice1Selected)
            binding.surveyChoiceImg1.background = activity?.getDrawable(DrawableIds.score_select)
        else
            binding.surveyChoiceImg1.background = activity?.getDrawable(DrawableIds.score_unselect)
        if (choice2Selected)
            binding.surveyChoiceImg2.background = activity?.getDrawable(DrawableIds.score_select)
        else
            binding.surveyChoiceImg2.background = activity?.getDrawable(DrawableIds.score_unselect)

        if (choice3Selected)
            binding.surveyChoiceImg3.background = activity?.getDrawable(DrawableIds.score_select)
        else
            binding.surveyChoiceImg3.background = activity?.getDrawable(DrawableIds.score_unselect)
        if (choice4Selected)
            binding.surveyChoiceImg4.background = activity?.getDrawable(DrawableIds.score_select)
        else
            binding.surveyChoiceImg4.background = activity?.getDrawable(DrawableIds.score_unselect)
    }
    public fun setChoice3Visible(choice3Visible: Boolean){
        this.choice3Visible = choice3Visible
    }
    public fun setAllowContact(allowContact: Boolean){
        this.allowContact = allowContact
    }

    fun setMyBtnClickListener(listener: SurveyListener?) {
        this.listener = listener
    }

    override fun initView() {
        updateChoices()
        binding.surveyChoice1.setOnClickListener { toggleChoice1(it) }
        binding.surveyChoice2.setOnClickListener { toggleChoice2(it) }
        binding.surveyChoice3.setOnClickListener { toggleChoice3(it) }
        binding.surveyChoice4.setOnClickListener { toggleChoice4(it) }
        binding.surveyDilogSubmit.setOnClickListener { handleSubmitClick(it) }
        binding.surveyCloseBtn.setOnClickListener { handleCloseClick(it) }
        // The flag is read only here, so setChoice3Visible after setup has no effect, and a true
        // value never re-shows the view.
        if (!choice3Visible)
            binding.surveyChoice3.visibility = View.GONE
        binding.suveyDialogTitle.text = getString(StringRes2.feedback_dialog)
        // The host activity becomes the listener when it implements the interface
        val hostActivity: FragmentActivity = requireActivity()
        if (hostActivity is SurveyListener) {
            listener = hostActivity
        }
    }


}
