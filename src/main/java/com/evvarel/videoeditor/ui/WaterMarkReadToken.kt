package com.evvarel.videoeditor.ui

import com.obvinix.function.beans.WaterMarkFree
import unnamed.wj1

/**
 * Gson target type for the voucher list that checkAndShowWatermark edits and saves back.
 */
class WaterMarkReadToken : wj1<List<WaterMarkFree>>() {
}
