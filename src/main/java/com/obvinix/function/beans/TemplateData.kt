/*
 * Holds the data for one template: Gson fills it from JSON, and it can be passed between Android
 * components as a Parcel. Fields marked with SerializedName take their value from the snake_case
 * JSON key. Nested TitleData and SizeData objects are parceled inside it. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order.
 */
package com.obvinix.function.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TemplateData() : Parcelable {
    var version: String? = null
    var title: TitleData? = null
    var duration: Int? = null
    var s_id: String? = null
    @SerializedName("preview_url") var previewUrl: String? = null
    @SerializedName("file_url") var fileUrl: String? = null
    @SerializedName("video_url") var videoUrl: String? = null
    @SerializedName("is_free") var isFree: Int? = null
    var width: Int? = null
    var height: Int? = null
    var isonline: Boolean = true
    var size: SizeData? = null
    @SerializedName("json_url") var jsonUrl: String? = null
    var isdownload: Boolean? = false
    var ischocie: Boolean = false
    var mark: Int? = null
    var config: String? = null // 模板配置信息


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later read and corrupts the object.
     */
    constructor(parcel: Parcel) : this() {
        version = parcel.readString()
        title = parcel.readParcelable(TitleData::class.java.classLoader)
        // readValue pairs with writeValue, which records a null, so a missing duration comes back
        // as null. The safe cast also turns any value that is not an Int into null.
        duration = parcel.readValue(Int::class.java.classLoader) as? Int
        s_id = parcel.readString()
        previewUrl = parcel.readString()
        fileUrl = parcel.readString()
        videoUrl = parcel.readString()
        isFree = parcel.readValue(Int::class.java.classLoader) as? Int
        width = parcel.readValue(Int::class.java.classLoader) as? Int
        height = parcel.readValue(Int::class.java.classLoader) as? Int
        // isonline and ischocie are stored as one byte, 1 for true and 0 for false. Any nonzero
        // byte reads back as true.
        isonline = parcel.readByte() != 0.toByte()
        size = parcel.readParcelable(SizeData::class.java.classLoader)
        jsonUrl = parcel.readString()
        isdownload = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        ischocie = parcel.readByte() != 0.toByte()
        mark = parcel.readValue(Int::class.java.classLoader) as? Int
        config = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeParcelable(title, flags)
        parcel.writeValue(duration)
        parcel.writeString(s_id)
        parcel.writeString(previewUrl)
        parcel.writeString(fileUrl)
        parcel.writeString(videoUrl)
        parcel.writeValue(isFree)
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeByte(if (isonline) 1 else 0)
        parcel.writeParcelable(size, flags)
        parcel.writeString(jsonUrl)
        parcel.writeValue(isdownload)
        parcel.writeByte(if (ischocie) 1 else 0)
        parcel.writeValue(mark)
        parcel.writeString(config)

    }

    override fun describeContents(): Int {

        return 0
    }



    /**
     * The companion is named CREATOR so Android can find it when unparceling. newArray returns an
     * array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<TemplateData> {
        override fun createFromParcel(parcel: Parcel): TemplateData {
            return TemplateData(parcel)
        }

        override fun newArray(size: Int): Array<TemplateData?> {
            return arrayOfNulls(size)
        }
    }


}
