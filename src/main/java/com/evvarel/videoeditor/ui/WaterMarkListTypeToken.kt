package com.evvarel.videoeditor.ui

import com.obvinix.function.beans.WaterMarkFree
import unnamed.wj1

/**
 * Gson target type for the voucher list read by hasWaterMarkFree.
 */
class WaterMarkListTypeToken : wj1<List<WaterMarkFree>>() {
}
