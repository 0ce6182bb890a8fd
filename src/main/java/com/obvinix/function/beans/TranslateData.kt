/*
 * Holds one translated string per short code, plus two ids, a status and two timestamps, and
 * passes them through an Android Parcel. Only cn and en are public. In this class the other fields
 * are assigned only by the Parcel constructor and read only by writeToParcel.
 */
package com.obvinix.function.beans

import android.os.Parcel
import android.os.Parcelable

class TranslateData() : Parcelable {
    private var l_id: Int? = null
    var cn: String? = null
    var en: String? = null
    private var id: String? = null
    private var tr: String? = null
    private var de: String? = null
    private var es: String? = null
    private var ru: String? = null
    private var fr: String? = null
    private var jp: String? = null
    private var br: String? = null
    private var ar: String? = null
    private var tw: String? = null
    private var it: String? = null
    private var kr: String? = null
    private var nl: String? = null
    /**
     * The name is in backticks because in is a Kotlin keyword. It is still a plain string field.
     */
    private var `in`: String? = null
    private var status: Int? = null
    private var created_at: String? = null
    private var updated_at: String? = null

    /**
     * Reads all twenty fields in the exact order writeToParcel writes them. l_id and status go
     * through readValue so that a null survives the round trip.
     */
    constructor(parcel: Parcel) : this() {
        l_id = parcel.readValue(Int::class.java.classLoader) as? Int
        cn = parcel.readString()
        en = parcel.readString()
        id = parcel.readString()
        tr = parcel.readString()
        de = parcel.readString()
        es = parcel.readString()
        ru = parcel.readString()
        fr = parcel.readString()
        jp = parcel.readString()
        br = parcel.readString()
        ar = parcel.readString()
        tw = parcel.readString()
        it = parcel.readString()
        kr = parcel.readString()
        nl = parcel.readString()
        `in` = parcel.readString()
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        created_at = parcel.readString()
        updated_at = parcel.readString()
    }

    /**
     * A new field must be written here and read in the constructor at the same position. Otherwise
     * every later field reads back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(l_id)
        parcel.writeString(cn)
        parcel.writeString(en)
        parcel.writeString(id)
        parcel.writeString(tr)
        parcel.writeString(de)
        parcel.writeString(es)
        parcel.writeString(ru)
        parcel.writeString(fr)
        parcel.writeString(jp)
        parcel.writeString(br)
        parcel.writeString(ar)
        parcel.writeString(tw)
        parcel.writeString(it)
        parcel.writeString(kr)
        parcel.writeString(nl)
        parcel.writeString(`in`)
        parcel.writeValue(status)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranslateData> {
        override fun createFromParcel(parcel: Parcel): TranslateData {
            return TranslateData(parcel)
        }

        override fun newArray(size: Int): Array<TranslateData?> {
            return arrayOfNulls(size)
        }
    }
}
