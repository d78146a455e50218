/*
 * Holds one line-up entry, with names, a description and an optional start and end time, and
 * copies it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order, and each nullable Long goes with an int flag.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class LineUpVO(
    val name: String? = null,
    val description: String? = null,
    val attractionName: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(attractionName)
        // A 0 flag stands for null, while a 1 flag is followed by the value, so a null time takes
        // one int and createFromParcel skips its readLong.
        if (startTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(startTime)
        }
        if (endTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LineUpVO> {
        override fun createFromParcel(parcel: Parcel): LineUpVO {
            return LineUpVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LineUpVO?> {
            return arrayOfNulls(size)
        }
    }
}
