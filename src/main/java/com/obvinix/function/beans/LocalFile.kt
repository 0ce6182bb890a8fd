/*
 * Describes one local media item with its ids, names, paths, timing, rotation, selection indices,
 * size and crop data, and passes it between components as a Parcel. writeToParcel and the Parcel
 * constructor must list the fields in the same order with matching calls: writeValue with
 * readValue, writeByte with readByte, writeTypedArray with createTypedArray.
 */
package com.obvinix.function.beans

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable

class LocalFile() : Parcelable {
    private var lat: String? = null
    var videoId: Long = 0
    var videoName: String? = ""
    var authorName: String? = ""
    var description: String? = ""
    var videoPath: String? = null
    var videoPathOld: String? = null
    var videoFolderPath: String? = null
    var createTime: String? = null
    var duration: Long = 0
    var thumbPath: String? = null
    var rotate: Int? = 0
    var choiceNum: Int? = 0
    var isVideo: Boolean? = false
    var startTime: Int? = 0
    var editindex: Int? = 0
    var selecindex: Int? = -1
    var islost: Boolean = false
    var width = 0
    var hieght = 0
    var fileSize: Long = 0 //文件大小
    var needTime: Long = 0
    var cropStartTime: Long = 0 //文件裁剪点开始时间
    var cropPoints: Array<Point>? = null //文件裁剪点位置

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(videoId)
        parcel.writeString(videoName)
        parcel.writeString(authorName)
        parcel.writeString(description)
        parcel.writeString(videoPath)
        parcel.writeString(videoPathOld)
        parcel.writeString(videoFolderPath)
        parcel.writeString(createTime)
        parcel.writeLong(duration)
        parcel.writeString(thumbPath)
        // The nullable Int and Boolean fields go through writeValue, which stores a type tag
        // before each value, so null is kept; the reader restores them with as? casts, which give
        // null if the stored type differs.
        parcel.writeValue(rotate)
        parcel.writeValue(choiceNum)
        parcel.writeValue(isVideo)
        parcel.writeValue(startTime)
        parcel.writeValue(editindex)
        parcel.writeValue(selecindex)
        // Stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        parcel.writeByte(if (islost) 1 else 0)
        parcel.writeInt(width)
        parcel.writeInt(hieght)
        parcel.writeLong(fileSize)
        parcel.writeLong(needTime)
        parcel.writeLong(cropStartTime)
        // A null array is written as length -1 and createTypedArray returns null for it, so a
        // missing crop round-trips as null; otherwise each Point is written in its own Parcelable
        // form.
        parcel.writeTypedArray(cropPoints, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalFile> {
        override fun createFromParcel(parcel: Parcel): LocalFile {
            return LocalFile(parcel)
        }

        override fun newArray(size: Int): Array<LocalFile?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Values must be consumed in write order: swapping width and hieght here would silently
     * exchange them, and a readInt where a long was written would shift every later field.
     */
    constructor(parcel: Parcel) : this() {
        videoId = parcel.readLong()
        videoName = parcel.readString()
        authorName = parcel.readString()
        description = parcel.readString()
        videoPath = parcel.readString()
        videoPathOld = parcel.readString()
        videoFolderPath = parcel.readString()
        createTime = parcel.readString()
        duration = parcel.readLong()
        thumbPath = parcel.readString()
        rotate = parcel.readValue(Int::class.java.classLoader) as? Int
        choiceNum = parcel.readValue(Int::class.java.classLoader) as? Int
        isVideo = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        startTime = parcel.readValue(Int::class.java.classLoader) as? Int
        editindex = parcel.readValue(Int::class.java.classLoader) as? Int
        selecindex = parcel.readValue(Int::class.java.classLoader) as? Int
        islost = parcel.readByte() != 0.toByte()
        width = parcel.readInt()
        hieght = parcel.readInt()
        fileSize = parcel.readLong()
        needTime = parcel.readLong()
        cropStartTime = parcel.readLong()
        cropPoints = parcel.createTypedArray(Point.CREATOR)
    }
}
