package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A slot's popup menu, shown above the slot: a tap on one of its entries reports the entry's view
 * id through [onEntryClick].
 */
abstract class SlotMenuPopup(context: Context, content: View, entries: List<View>) : PopupWindow(context) {

    private var anchorView: View? = null

    init {
        contentView = content
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        for (entry in entries) {
            entry.setOnClickListener { onEntryClick(it.id) }
        }
    }

    protected abstract fun onEntryClick(id: Int)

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
