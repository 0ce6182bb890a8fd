package com.evvarel.videoeditor.ui

import com.obvinix.function.beans.ConFigData
import unnamed.wj1

/**
 * Gson target type for the template config when replacing image slots.
 */
class ConFigReadToken : wj1<ConFigData>()
{}
