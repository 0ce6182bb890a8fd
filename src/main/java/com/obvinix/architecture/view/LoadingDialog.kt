/*
 * Shows a loading tip in a dialog. Text set before onCreate waits in tipText and is put into the
 * tip view once onCreate finds it; text set later updates the view at once.
 */
package com.obvinix.architecture.view

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import unnamed.DialogLayoutIds
import unnamed.DialogStyleIds
import unnamed.DialogViewIds

class LoadingDialog(private val mContext: Context) :
    AppCompatDialog(mContext, DialogStyleIds.MyDialogStyle) {

    private var isLoading: Boolean = false
    private var cancelable: Boolean = true
    private var tipText: String? = "加载中..."
    private var tipView: TextView? = null

    /**
     * Applies the choice to both back-press and outside-touch cancelling now, and stores it so
     * onCreate can reapply the outside-touch part.
     */
    fun setCancelableAndOutside(isCancel: Boolean) {
        setCancelable(isCancel)
        setCanceledOnTouchOutside(isCancel)
        cancelable = isCancel
    }

    fun setTipText(text: String) {
        // An empty text never calls setLoading, so when setLoading(false) calls back here the
        // calls stop instead of recursing.
        if (text.isNotEmpty()) {
            setLoading(true)
        }
        tipView?.text = text
        tipText = text
    }

    fun setLoading(isLoading: Boolean) {
        if (!isLoading) {
            setTipText("")
        }
        this.isLoading = isLoading
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DialogLayoutIds.base_dialog_loading)
        setCancelable(false)
        setCanceledOnTouchOutside(cancelable)
        tipView = findViewById<TextView>(DialogViewIds.tv_tip)!!
        tipView?.text = tipText
    }
}
