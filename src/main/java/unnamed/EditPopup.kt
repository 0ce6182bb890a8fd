/*
 * Inflates the operatediaog binding in the secondary constructor and passes its root view and
 * three buttons to SlotMenuPopup. Clicks come back through onEntryClick and go on to the listener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import com.obvinix.function.databinding.OperatediaogBinding

/** The menu of a photo slot (adjust, cut-out, replace). */
class EditPopup private constructor(context: Context, binding: OperatediaogBinding) :
    SlotMenuPopup(context, binding.root, listOf(binding.adjustBtn, binding.aimattBtn, binding.replaceBtn)) {

    constructor(context: Context) : this(context, OperatediaogBinding.inflate(LayoutInflater.from(context)))

    interface ClickListener {
        fun onEditMenuClick(id: Int?)
    }

    private var clickListener: ClickListener? = null

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    override fun onEntryClick(id: Int) {
        // With no listener set, the click is dropped.
        clickListener?.onEditMenuClick(id)
    }
}
