package com.obvinix.function.beans

/**
 * A template's config, the JSON of TemplateData.config. onlyImage 1: the template takes photos
 * only. supportType 1 is handed on to the replace screen.
 */
class ConFigData {
    var onlyImage: Int? = null
    var supportType: Int? = null
}
