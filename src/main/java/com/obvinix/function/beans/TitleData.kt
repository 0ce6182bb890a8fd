/*
 * Holds a key name and its TranslateData, and passes both through an Android Parcel. writeToParcel
 * writes key_name and then translate, and the Parcel constructor reads them back in that same
 * order, which the two must keep.
 */
package com.obvinix.function.beans

import android.os.Parcel
import android.os.Parcelable

class TitleData() : Parcelable {
    var key_name: String? = null
    var translate: TranslateData? = null
    constructor(parcel: Parcel) : this() {
        key_name = parcel.readString()
        translate = parcel.readParcelable(TranslateData::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key_name)
        parcel.writeParcelable(translate, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleData> {
        override fun createFromParcel(parcel: Parcel): TitleData {
            return TitleData(parcel)
        }

        override fun newArray(size: Int): Array<TitleData?> {
            return arrayOfNulls(size)
        }
    }
}
