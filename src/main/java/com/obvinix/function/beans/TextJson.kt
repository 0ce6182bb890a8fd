package com.obvinix.function.beans

import unnamed.h51

/**
 * Each field is tagged with a snake_case key name. Fields are private with no setters, so every
 * getter returns null until something else fills them.
 */
class TextJson {

    @h51("font_size")
    private var mFont_size: Int? = null

    @h51("font_color")
    private var mFont_color: String? = null

    @h51("outline_color")
    private var mOutLineColor: String? = null

    @h51("outline_width")
    private var mOutLineWidth: Int? = null

    @h51("content")
    private var mContent: String? = null

    @h51("bold")
    private var mBold: Boolean? = null

    @h51("italic")
    private var mItalic: Boolean? = null

    @h51("underline")
    private var mUnderline: Boolean? = null

    /**
     * Get the font size
     * @return mFont_size
     */
    fun getFontSize(): Int? {
        return mFont_size
    }

    /**
     * Get the font color
     * @return mFont_color
     */
    fun getFontColor(): String? {
        return mFont_color
    }

    /**
     * Get the outline color
     * @return mOutLineColor
     */
    fun getOutLineColor(): String? {
        return mOutLineColor
    }

    /**
     * Get the outline width
     * @return mOutLineWidth
     */
    fun getOutLineWidth(): Int? {
        return mOutLineWidth
    }

}
