package com.evvarel.videoeditor.ui

import com.obvinix.function.beans.LocalFile
import unnamed.wj1

/**
 * Gson target type for the slot list stored in a history record.
 */
class LocalFileListTypeToken : wj1<MutableList<LocalFile>>() {
}
