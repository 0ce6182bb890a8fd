/*
 * Shows a non-cancelable alert whose two buttons report to a listener, and passes the dialog
 * itself along with each call. It follows the same order as the tips dialog. A missing listener
 * closes the instance in onCreate, onCreateDialog wires the inflated buttons, and onCreateView
 * clears the window background.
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

class UpdateDialog() : AppCompatDialogFragment() {
    constructor(btnClickListener: UpdateDialogListener) : this() {
        listener = btnClickListener
    }
    private var okButton: TextView? = null
    private var cancelButton: TextView? = null
    /**
     * Not kept when the system recreates the dialog, which then closes at once: its host shows a
     * new one when it needs one.
     */
    private var listener: UpdateDialogListener? = null

    private fun onOkClick(view: View) {
        // Passes this dialog so the listener can dismiss it, since neither button does so itself.
        listener?.onOk(this)
    }

    private fun onCancelClick(view: View) {
        listener?.onCancel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closes the recreated instance that the no-argument constructor produces without a
        // listener.
        if (listener == null) dismissAllowingStateLoss()
    }

    @SuppressLint("CutPasteId")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = activity?.layoutInflater
        // Inflated with no parent because the builder places the view in the alert's own
        // container.
        val view = inflater?.inflate(LayoutIds.update_dailog, null)
        okButton = view?.findViewById(ViewIdRegistry.update_dialog_ok_btn)
        cancelButton = view?.findViewById(ViewIdRegistry.update_dialog_cancel_btn)
        builder.setView(view)
        // Back presses and outside taps cannot close the dialog, so only the listener's reaction
        // ends it.
        setCancelable(false)
        okButton?.setOnClickListener(View.OnClickListener { v: View -> onOkClick(v) })
        cancelButton?.setOnClickListener(View.OnClickListener { v: View ->
            onCancelClick(
                v
            )
        })
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The base implementation returns no view, so the AlertDialog keeps its own content.
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    interface UpdateDialogListener {
        fun onOk(dialog: UpdateDialog)
        fun onCancel(dialog: UpdateDialog)
    }
}
