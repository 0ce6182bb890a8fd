/*
 * Carries List<WaterMarkFree> for Gson when consuming a stored watermark-free window.
 */
package com.evvarel.videoeditor.ui

import com.obvinix.function.beans.WaterMarkFree
import com.google.gson.reflect.TypeToken

class WaterMarkReadToken : TypeToken<List<WaterMarkFree>>() {
}
