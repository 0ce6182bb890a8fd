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

/**
 * Two-button dialog whose title and body come from the constructor, kept in its arguments so that
 * the system can recreate it. It cannot be cancelled, so the listener must dismiss it from onOk or
 * onCancel.
 */
class TipsDialog() : AppCompatDialogFragment() {
    constructor(
        stringTitle: String,
        stringConent: String,
        btnClickListener: TipsDialogListener
    ) : this() {
        arguments = Bundle().apply {
            putString("title", stringTitle)
            putString("content", stringConent)
        }
        listener = btnClickListener
    }
    private var okButton: TextView? = null
    private var cancelButton: TextView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    /**
     * Not kept when the system recreates the dialog: until its host sets it again, a tap only
     * closes the dialog.
     */
    var listener: TipsDialogListener? = null
    private val title: String? get() = arguments?.getString("title")
    private val content: String? get() = arguments?.getString("content")



    private fun onOkClick(view: View) {
        listener?.onOk() ?: dismiss()
    }

    private fun onCancelClick(view: View) {
        listener?.onCancel() ?: dismiss()
    }

    /**
     * The custom view is built here because the dialog comes from AlertDialog.Builder, not from
     * onCreateView.
     */
    @SuppressLint("CutPasteId")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = activity?.layoutInflater
        val view = inflater?.inflate(LayoutIds.tips_dailog, null)
        okButton = view?.findViewById(ViewIdRegistry.dialog_ok_btn)
        cancelButton = view?.findViewById(ViewIdRegistry.dialog_cancel_btn)
        titleView = view?.findViewById(ViewIdRegistry.tips_dialog_title)
        contentView = view?.findViewById(ViewIdRegistry.tips_dialog_conent)
        builder.setView(view)
        setCancelable(false)
        okButton?.setOnClickListener(View.OnClickListener { v: View -> onOkClick(v) })
        cancelButton?.setOnClickListener(View.OnClickListener { v: View ->
            onCancelClick(
                v
            )
        })
        titleView?.text = title
        contentView?.text = content
        val alertDialog = builder.create()
        return alertDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateDialog has already run, so the window exists. The transparent background lets
        // the inflated layout's own shape show instead of the default frame.
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    interface TipsDialogListener {
        fun onOk()
        fun onCancel()
    }
}
