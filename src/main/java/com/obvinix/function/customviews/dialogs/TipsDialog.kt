/*
 * Shows a non-cancelable alert with a title, a message and OK and cancel buttons, each of which
 * only forwards to a listener. The title, message and listener come only from the secondary
 * constructor and live in plain fields. For that reason, onCreate closes any instance that arrives
 * without a listener. onCreateDialog inflates the layout, binds the text and clicks, and builds
 * the alert. onCreateView then clears the window background so that only the inflated layout is
 * drawn.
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

class TipsDialog() : AppCompatDialogFragment() {
    /**
     * Only this constructor supplies the listener, title and content; the no-argument one is what
     * the fragment system uses when it recreates the dialog.
     */
    constructor(
        stringTitle: String,
        stringContent: String,
        btnClickListener: TipsDialogListener
    ) : this() {
        listener = btnClickListener
        title = stringTitle
        content = stringContent
    }
    private var okButton: TextView? = null
    private var cancelButton: TextView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    /**
     * Not kept when the system recreates the dialog, which then closes at once: its host shows a
     * new one when it needs one.
     */
    private var listener: TipsDialogListener? = null
    private var title: String? = null
    private var content: String? = null



    private fun onOkClick(view: View) {
        listener?.onOk()
    }

    private fun onCancelClick(view: View) {
        listener?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Catches the recreated instance described on listener before any dialog is built for it.
        if (listener == null) dismissAllowingStateLoss()
    }

    @SuppressLint("CutPasteId")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = activity?.layoutInflater
        // Inflated with no parent because the builder places the view in the alert's own
        // container.
        val view = inflater?.inflate(LayoutIds.tips_dailog, null)
        okButton = view?.findViewById(ViewIdRegistry.dialog_ok_btn)
        cancelButton = view?.findViewById(ViewIdRegistry.dialog_cancel_btn)
        titleView = view?.findViewById(ViewIdRegistry.tips_dialog_title)
        contentView = view?.findViewById(ViewIdRegistry.tips_dialog_conent)
        builder.setView(view)
        // Turns off back presses and outside taps; since the buttons only call the listener, the
        // dialog stays open until the host dismisses it.
        setCancelable(false)
        okButton?.setOnClickListener(View.OnClickListener { v: View -> onOkClick(v) })
        cancelButton?.setOnClickListener(View.OnClickListener { v: View ->
            onCancelClick(
                v
            )
        })
        // A null title or content leaves the text view empty.
        titleView?.text = title
        contentView?.text = content
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists here, because DialogFragment builds it before it asks for a
        // view.
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The base implementation returns no view, so the AlertDialog keeps its own content.
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    interface TipsDialogListener {
        fun onOk()
        fun onCancel()
    }
}
