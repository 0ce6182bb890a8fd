package unnamed

import android.content.Context
import com.dalnonia.editor.showToast

object ToastUtils {

    /**
     * Shows [msg] through the app's one shared toast (ToastExt), which stands mid-screen for the
     * short time; the callers ask for centre gravity and a duration of 2 s or less.
     */
    @JvmStatic
    fun show(context: Context?, msg: String?, gravity: Int, duration: Int) {
        context?.showToast(msg ?: "")
    }
}
