/*
 * Shows a non-cancelable progress dialog made of an inflated layout inside an AlertDialog, with a
 * percentage label and a progress bar. onCreateDialog finds the views and stores them in fields
 * that updateProgress writes to. onCreateView makes the window background transparent.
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
import com.obvinix.function.R

open class LoadingDialog : AppCompatDialogFragment() {
    var progressText //进度
            : TextView? = null
    var titleText //标题
            : TextView? = null
    var progressBar: ProgressBar? = null

    @SuppressLint("SetTextI18n")
    open fun updateProgress(progress: Int) {
        // The views are null until onCreateDialog has run, so earlier calls do nothing. A value of
        // 42 shows as "42%" and sets the bar to 42.
        if (progressText != null) {
            progressText!!.text = progress.toString() + "%"
        }

        if (progressBar != null) {
            progressBar!!.progress = progress
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        var view: View? = null
        // Without an inflater the view stays null, and so do the three view fields below.
        if (activity != null && activity?.layoutInflater != null) {
            view = requireActivity().layoutInflater.inflate(R.layout.chs_about_dialog, null)
        }

        this.progressText = view?.findViewById(R.id.protext)
        this.titleText = view?.findViewById(R.id.titletext)
        this.progressBar = view?.findViewById(R.id.circular_determinate)

        builder.setView(view)
        // Back presses and outside taps cannot dismiss the dialog, so it must be closed in code.
        this.isCancelable = false
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //窗口背景设为透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The content comes from the builder's view, so the inherited result is returned
        // unchanged.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
