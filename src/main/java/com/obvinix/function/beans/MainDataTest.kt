/*
 * Maps the same six AppResData fields as MainData onto other JSON keys; only questionListData
 * shares its key, effect25. All fields are private and never read here.
 */
package com.obvinix.function.beans

import com.google.gson.annotations.SerializedName

class MainDataTest {
    @SerializedName("effect1")
    private val templateListData: AppResData? = null

    @SerializedName("effect4")
    private val textListData: AppResData? = null

    @SerializedName("effect25")
    private val questionListData: AppResData? = null

    @SerializedName("effect2")
    private val bannerListData: AppResData? = null

    @SerializedName("effect5")
    private val filterListData: AppResData? = null

    @SerializedName("effect3")
    private val stickerListData: AppResData? = null

}
