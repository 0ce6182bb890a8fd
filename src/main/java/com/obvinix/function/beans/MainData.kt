/*
 * Gson target whose six AppResData fields are filled from the JSON keys named in each
 * SerializedName; a key absent from the response leaves its field null.
 */
package com.obvinix.function.beans

import com.google.gson.annotations.SerializedName

class MainData {

    @SerializedName("effect14")
    val templateListData: AppResData? = null
    @SerializedName("effect25")
    val questionListData: AppResData? = null

    @SerializedName("effect15")
    val bannerListData: AppResData? = null

    @SerializedName("effect16")
    val filterListData: AppResData? = null

    @SerializedName("effect17")
    val stickerListData: AppResData? = null

    @SerializedName("effect18")
    val textListData: AppResData? = null

}
