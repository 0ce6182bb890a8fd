/*
 * Asks the user to confirm closing through a dialog that back presses and outside taps cannot
 * dismiss, with an OK and a cancel button inflated from a layout. onCreateDialog looks up both
 * buttons and routes their taps to the ConfirmListener's onConfirm and onCancel. Neither handler
 * dismisses the dialog, so closing it is left to the listener or the caller. With no listener,
 * both buttons do nothing.
 */
package com.obvinix.function.customviews.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import unnamed.LayoutIds
import unnamed.ViewIdRegistry

class SureToCloseDialog : AppCompatDialogFragment() {
    var okButton: TextView? = null
    var cancelButton: TextView? = null
    var listener: ConfirmListener? = null

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    fun handleOkClick(view: View) {
        listener?.onConfirm()
    }

    fun handleCancelClick(view: View) {
        listener?.onCancel()
    }

    @SuppressLint("CutPasteId")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        val inflater = activity?.layoutInflater
        val view: View?=inflater?.inflate(LayoutIds.sure_close_layout, null)
        okButton= view?.findViewById(ViewIdRegistry.suer_close_dialog_ok_btn)
        cancelButton= view?.findViewById(ViewIdRegistry.suer_close_dialog_cancel_btn)
        builder.setView(view)
        isCancelable = false
        okButton?.setOnClickListener { handleOkClick(it) }
        cancelButton?.setOnClickListener { handleCancelClick(it) }
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clearing the window background lets the inflated layout show without the default dialog
        // background behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Works before or after the dialog is shown, since the click handlers read listener at tap
     * time.
     */
    fun setMyBtnClickListener(listener: ConfirmListener?) {
        this.listener = listener
    }

}
