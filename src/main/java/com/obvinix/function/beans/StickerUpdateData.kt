package com.obvinix.function.beans

/**
 * The state of one catalogue item being loaded: its type (1 filter, 2 text, 3 sticker), its
 * position, the visibility of its progress view and the outcome (0 done, 1 in progress,
 * 2 cancelled, 3 error).
 */
class StickerUpdateData(val type: Int, val index: Int, val visibility: Int, val state: Int)
