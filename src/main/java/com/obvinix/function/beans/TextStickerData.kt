package com.obvinix.function.beans

import android.graphics.Typeface

/**
 * A text sticker to add: its text, its font and its style (font size, colours, outline).
 */
class TextStickerData {
    var text: String? = null
    var typeface: Typeface? = null
    var json: TextJson? = null
}
