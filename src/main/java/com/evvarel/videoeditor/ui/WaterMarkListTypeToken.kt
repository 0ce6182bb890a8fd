/*
 * Carries List<WaterMarkFree> for Gson when checking stored watermark-free time windows.
 */
package com.evvarel.videoeditor.ui

import com.obvinix.function.beans.WaterMarkFree
import com.google.gson.reflect.TypeToken

class WaterMarkListTypeToken : TypeToken<List<WaterMarkFree>>() {
}
