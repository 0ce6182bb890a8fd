package unnamed

import com.blankj.utilcode.util.SizeUtils

object DensityUtils {

    /** dp to whole pixels at the screen's density. */
    @JvmStatic
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)
}
