package com.obvinix.function.beans

import android.graphics.Bitmap

/**
 * An image sticker to add: its bitmap and its name (the title of its catalogue entry).
 */
class StickerData(val bitmap: Bitmap?, val data: String?)
