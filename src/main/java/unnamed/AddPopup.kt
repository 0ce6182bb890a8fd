/*
 * Inflates the menu layout and passes its root, plus the cut and replace buttons as entries, to
 * SlotMenuPopup.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import com.obvinix.function.databinding.OperateVideodiaogBinding

/** The menu of a video slot (trim, replace). */
class AddPopup private constructor(context: Context, binding: OperateVideodiaogBinding) :
    SlotMenuPopup(context, binding.root, listOf(binding.videoCutBtn, binding.videoReplaceBtn)) {

    constructor(context: Context) : this(context, OperateVideodiaogBinding.inflate(LayoutInflater.from(context)))

    interface ClickListener {
        fun onAddMenuClick(id: Int?)
    }

    private var clickListener: ClickListener? = null

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    /**
     * Forwards the entry id to the listener; if no listener is set, the click is dropped.
     */
    override fun onEntryClick(id: Int) {
        clickListener?.onAddMenuClick(id)
    }
}
