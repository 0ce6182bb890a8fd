/*
 * Keeps the generic MutableList<LocalFile> type for Gson, which erasure would otherwise lose.
 */
package com.evvarel.videoeditor.ui

import com.obvinix.function.beans.LocalFile
import com.google.gson.reflect.TypeToken

class LocalFileListTypeToken : TypeToken<MutableList<LocalFile>>() {
}
