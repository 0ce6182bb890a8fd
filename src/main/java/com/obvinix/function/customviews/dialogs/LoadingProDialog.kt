/*
 * Shows a loading dialog that the user cannot dismiss with back or an outside tap. It holds a
 * progress bar that callers can advance and an optional cancel button that forwards taps to a
 * CancelListener. onCreateDialog inflates the view, stores the button and bar in fields and
 * applies the cancelVisible flag, so setCancelVisible must be called before the dialog is created
 * to have any effect. onCreateView clears the window background, and onStart stretches the window
 * to fill the screen in both directions.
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
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import unnamed.LayoutIds
import unnamed.ViewIdRegistry

class LoadingProDialog : AppCompatDialogFragment() {
    var cancelButton: TextView? = null
    var progressBar: ProgressBar? = null
    /**
     * Read only in onCreateDialog, so changing it after that leaves the button as it is.
     */
    private var cancelVisible: Boolean = true
    var listener: CancelListener? = null

    interface CancelListener {
        fun onCancel()
    }

    /**
     * Only notifies the listener; the dialog stays open unless the listener or the caller
     * dismisses it.
     */
    fun handleCancelClick(view: View) {
        listener?.onCancel()
    }

    public fun setCancelVisible(visible:Boolean){
        this.cancelVisible = visible
    }

    /**
     * Animates the bar to the new value; before onCreateDialog has run progressBar is null and the
     * call does nothing.
     */
    public fun setProgress(progress:Int){
        this.progressBar?.setProgress(progress, true)
    }

    @SuppressLint("CutPasteId")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        val inflater = activity?.layoutInflater
        val view: View?=inflater?.inflate(LayoutIds.dialog_pro, null)
        cancelButton= view?.findViewById(ViewIdRegistry.canecl_dialog)
        progressBar= view?.findViewById(ViewIdRegistry.myprogress_loading)
        cancelButton?.setOnClickListener { handleCancelClick(it) }
        if (cancelVisible)
            cancelButton?.visibility = View.VISIBLE
        else
            cancelButton?.visibility = View.GONE
        builder.setView(view)
        // Back presses and outside taps will not close the dialog, so closing is left to the
        // cancel listener or the caller.
        isCancelable = false
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
