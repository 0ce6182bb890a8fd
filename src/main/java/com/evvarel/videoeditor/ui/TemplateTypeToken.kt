package com.evvarel.videoeditor.ui

import com.obvinix.function.beans.TemplateData
import unnamed.wj1

/**
 * Gson target type for the template JSON stored in a history record.
 */
class TemplateTypeToken : wj1<TemplateData>(){}
