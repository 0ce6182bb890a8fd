/*
 * Shows a full-screen bottom sheet with one text field and OK and cancel buttons, and reports the
 * field's text to a listener set from outside. onCreateView inflates the layout and caches the
 * context. onStart then colours the sheet container and sizes it to the screen height. It also
 * looks up the buttons and the field and wires clicks and a text watcher to them. Because the
 * views are found only in onStart, getInputField, setInputText and showKeyboard have nothing to
 * act on before the first onStart. Both buttons hide the keyboard and pass the current text on,
 * and the listener is read at each event, so setListener can be called at any time.
 */
package com.obvinix.function.customviews.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.ColorRes
import unnamed.DesignIds
import unnamed.LayoutIds
import unnamed.StyleRes
import unnamed.ViewIdRegistry

class TextStickerInputDialog : BottomSheetDialogFragment() {
    /**
     * Cached in onCreateView from getContext; it is only checked for null before the keyboard
     * calls and before colouring the sheet.
     */
    private var context: Context? = null
    private var rootView: View? = null
    private var okButton: FrameLayout? = null
    private var cancelButton: FrameLayout? = null
    private var inputField: EditText? = null
    private var listener: TextInputListener? = null

    interface TextInputListener {
        fun onOk(text: String)
        fun onCancel(text: String)
        fun onTextChanged(text: String)
    }

    /**
     * The keyboard is hidden before the listener runs, so it is already closing when the listener
     * acts on the text.
     */
    private fun onOkClick(view: View) {
        if (context != null && inputField != null) {
            KeyboardUtils.hideSoftInput(inputField!!)
        }
        listener?.onOk(inputField?.text.toString())
    }

    private fun onCancelClick(view: View) {
        if (context != null && inputField != null) {
            KeyboardUtils.hideSoftInput(inputField!!)
        }
        listener?.onCancel(inputField?.text.toString())
    }

    /**
     * Null until the first onStart has run, because the field is looked up there rather than in
     * onCreateView.
     */
    fun getInputField(): EditText? {
        return inputField
    }

    /**
     * Reads display metrics through the fragment's resources, so it needs the fragment to be
     * attached to a context.
     */
    fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleRes.TransparentBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context = getContext()
        rootView =
            inflater.inflate(
                LayoutIds.dialog_textsticker_layout, container, false
            )
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The cast is to a nullable type, so a missing dialog skips all the setup below except
        // setCancelable.
        val dialog = dialog as BottomSheetDialog?
        val bottomSheet =
            dialog?.delegate?.findViewById<FrameLayout?>(DesignIds.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.setBackground(
                if (context != null) ColorDrawable(
                    context!!.getColor(ColorRes.question_start)
                ) else null
            )
        }
        if (bottomSheet != null) {
            // Stretch the sheet to the full screen height
            val layoutParams = bottomSheet.getLayoutParams() as CoordinatorLayout.LayoutParams
            layoutParams.height = getScreenHeight()
            bottomSheet.setLayoutParams(layoutParams)
            val sheetBehavior: BottomSheetBehavior<*> =
                BottomSheetBehavior.from<FrameLayout?>(bottomSheet)
            // With the peek height equal to the screen height, the collapsed state already shows
            // the whole sheet: on a 2400 px tall screen, both the sheet and the peek are 2400 px.
            sheetBehavior.setPeekHeight(getScreenHeight())
            okButton = rootView?.findViewById<FrameLayout?>(ViewIdRegistry.text_input_ok_dia_btn)
            cancelButton =
                rootView?.findViewById<FrameLayout?>(ViewIdRegistry.text_input_dia_cancel_btn)
            // Holds the field from any earlier onStart; it is null the first time, so the watcher
            // is added then.
            val boundField = inputField
            inputField = rootView?.findViewById<EditText?>(ViewIdRegistry.dia_text_input)
            okButton?.setOnClickListener(View.OnClickListener { v: View -> onOkClick(v) })
            cancelButton?.setOnClickListener(View.OnClickListener { v: View ->
                onCancelClick(
                    v
                )
            })
            // onStart runs again after a restart: the field keeps the watcher it already has.
            if (inputField !== boundField) inputField?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Goes through the getters at each edit, so it reports the whole current text,
                    // not just the changed span, to whichever listener is set at that moment.
                    getListener()?.onTextChanged(getInputField()?.editableText.toString())
                }
            })
            inputField?.requestFocus()
        }
        // Back presses and outside taps no longer close the sheet, and the buttons do not dismiss
        // it either, so closing is left to the listener.
        setCancelable(false)
    }

    fun getListener(): TextInputListener? {
        return listener
    }

    fun setInputText(text: String) {
        inputField?.setText(text)
        // Places the caret after the last character: "Hi" leaves the cursor at index 2.
        inputField?.setSelection(text.length)
    }

    fun setListener(listener: TextInputListener?) {
        this.listener = listener
    }


    fun showKeyboard() {
        // Focusability is switched on first so that requestFocus and the soft input have a
        // focusable target.
        inputField?.isFocusable = true
        inputField?.isFocusableInTouchMode = true
        if (context != null && inputField != null) {
            KeyboardUtils.showSoftInput(inputField!!)
        }
        inputField?.requestFocus()
    }
}
