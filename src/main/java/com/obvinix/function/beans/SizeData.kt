/*
 * Holds preview, video and file sizes as nullable Longs and carries them through a Parcel;
 * videoSize and fileSize map from the JSON keys video_size and file_size.
 */
package com.obvinix.function.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SizeData() : Parcelable {
    private var preview_size: Long? = null
    @SerializedName("video_size") var videoSize: Long? = null
    @SerializedName("file_size") var fileSize: Long? = null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps nulls, and the constructor reads the three values back in this same
        // order, with as? Long giving null for a stored null.
        parcel.writeValue(preview_size)
        parcel.writeValue(videoSize)
        parcel.writeValue(fileSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SizeData> {
        override fun createFromParcel(parcel: Parcel): SizeData {
            return SizeData(parcel)
        }

        override fun newArray(size: Int): Array<SizeData?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        preview_size = parcel.readValue(Long::class.java.classLoader) as? Long
        videoSize = parcel.readValue(Long::class.java.classLoader) as? Long
        fileSize = parcel.readValue(Long::class.java.classLoader) as? Long
    }
}
