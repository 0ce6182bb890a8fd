/*
 * Room entity for one history item: template and list data as strings, an mp4 path, a thumbnail
 * path and an update time; it is also Parcelable, and the Parcel constructor reads the six fields
 * in writeToParcel's order.
 */
package com.obvinix.function.beans

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, Room treats an id of 0 as unset and assigns a fresh key on insert, so new
 * rows can be built with id 0.
 */
@Entity
data class HistoryData(
    @PrimaryKey(autoGenerate = true) var id: Int,
    val templateData: String?,
    val showList: String?,
    val mp4filePath:String?,
    val tumbfilePath: String?,
    val updated_at: Long
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(templateData)
        parcel.writeString(showList)
        parcel.writeString(mp4filePath)
        parcel.writeString(tumbfilePath)
        parcel.writeLong(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryData> {
        override fun createFromParcel(parcel: Parcel): HistoryData {
            return HistoryData(parcel)
        }

        override fun newArray(size: Int): Array<HistoryData?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
       parcel.readLong()) {
    }
}
