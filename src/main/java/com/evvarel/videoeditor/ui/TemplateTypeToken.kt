/*
 * Supplies the TemplateData type for Gson when restoring a template from history.
 */
package com.evvarel.videoeditor.ui

import com.obvinix.function.beans.TemplateData
import com.google.gson.reflect.TypeToken

class TemplateTypeToken : TypeToken<TemplateData>(){}
