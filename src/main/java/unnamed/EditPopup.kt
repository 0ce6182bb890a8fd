package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.obvinix.function.databinding.OperatediaogBinding

/**
 * The menu of a photo slot (adjust, cut-out, replace), shown above the slot. A tap on an entry
 * reports its view id to the ClickListener, which dismisses the menu.
 */
class EditPopup(context: Context) : PopupWindow(context) {

    interface ClickListener {
        fun onEditMenuClick(id: Int?)
    }

    private val binding = OperatediaogBinding.inflate(LayoutInflater.from(context))
    private var clickListener: ClickListener? = null
    private var anchorView: View? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        for (entry in listOf(binding.adjustBtn, binding.aimattBtn, binding.replaceBtn)) {
            entry.setOnClickListener { clickListener?.onEditMenuClick(it.id) }
        }
    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    /** The view the menu is shown over. */
    fun setAnchorView(view: View) {
        anchorView = view
    }

    /** Measures the menu, so that show() can place it above the anchor. */
    fun prepare() {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    /** Shows the menu above the anchor, centred on it. */
    fun show() {
        val anchor = anchorView ?: return
        val menu = contentView
        showAsDropDown(anchor, (anchor.width - menu.measuredWidth) / 2, -(anchor.height + menu.measuredHeight))
    }
}
