/*
 * Groups a title with a list of TemplateData entries plus rank, country and s_id, and carries them
 * across a Parcel; the Parcel constructor must read rank, title, country, s_id and detail in the
 * same order writeToParcel writes them.
 */
package com.obvinix.function.beans

import android.os.Parcel
import android.os.Parcelable

class ClassData() : Parcelable {
    var title: TitleData? = null
    var detail: MutableList<TemplateData>? = null
    private var rank: Int? = null
    private var country: String? = null
    private var s_id: String? = null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with the value, so a null rank survives the trip and the
        // reader's as? cast gives back null.
        parcel.writeValue(rank)
        parcel.writeParcelable(title, flags)
        parcel.writeString(country)
        parcel.writeString(s_id)
        parcel.writeTypedList(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassData> {
        override fun createFromParcel(parcel: Parcel): ClassData {
            return ClassData(parcel)
        }

        override fun newArray(size: Int): Array<ClassData?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        rank = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readParcelable(TitleData::class.java.classLoader)
        country = parcel.readString()
        s_id = parcel.readString()
        detail = parcel.createTypedArrayList(TemplateData)
    }
}
