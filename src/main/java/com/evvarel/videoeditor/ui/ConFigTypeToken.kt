/*
 * Gives Gson the full ConFigData type for parsing a template's config string.
 */
package com.evvarel.videoeditor.ui

import com.obvinix.function.beans.ConFigData
import com.google.gson.reflect.TypeToken

class ConFigTypeToken : TypeToken<ConFigData>(){}
