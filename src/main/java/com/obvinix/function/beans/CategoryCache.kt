/*
 * Holds a name, a count and a visibility flag for one category, and carries them through an
 * Android Parcel; the Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so the two must change together.
 */
package com.obvinix.function.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CategoryCache() : Parcelable {
    var myName: String? = null
    var templateDataNum: Int = 0
    /**
     * Gson fills this from the JSON key isShow; in the parcel it travels as one byte, and any
     * nonzero byte reads back as true.
     */
    @SerializedName("isShow") var show = false
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(myName)
        parcel.writeInt(templateDataNum)
        parcel.writeByte(if (show) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryCache> {
        override fun createFromParcel(parcel: Parcel): CategoryCache {
            return CategoryCache(parcel)
        }

        override fun newArray(size: Int): Array<CategoryCache?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        myName = parcel.readString()
        templateDataNum = parcel.readInt()
        show = parcel.readByte() != 0.toByte()
    }

}
