package com.obvinix.function.beans

import com.google.gson.annotations.SerializedName

/**
 * Each field is tagged with a snake_case key name. Fields are private with no setters, so every
 * getter returns null until something else fills them.
 */
class TextJson {

    @SerializedName("font_size")
    private var mFont_size: Int? = null

    @SerializedName("font_color")
    private var mFont_color: String? = null

    @SerializedName("outline_color")
    private var mOutLineColor: String? = null

    @SerializedName("outline_width")
    private var mOutLineWidth: Int? = null

    @SerializedName("content")
    private var mContent: String? = null

    @SerializedName("bold")
    private var mBold: Boolean? = null

    @SerializedName("italic")
    private var mItalic: Boolean? = null

    @SerializedName("underline")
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
