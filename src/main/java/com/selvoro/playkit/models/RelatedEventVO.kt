/*
 * Describes a related event, with its ids, text, optional start and end times, images and a trim
 * flag, and writes it to a Parcel field by field. writeToParcel and CREATOR must walk the fields
 * in the same order. The nullable Long times carry an int presence flag, because writeLong takes a
 * plain long and cannot express null.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RelatedEventVO(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val logo: String? = null,
    val thumb: String? = null,
    val isTrimImage: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        // A null startTime writes only 0. A value such as 1000 writes 1 and then the long 1000, so
        // the reader consumes one or two entries to match.
        if (startTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(startTime)
        }
        if (endTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(endTime)
        }
        out.writeString(logo)
        out.writeString(thumb)
        // Stored as 1 or 0. The reader treats any nonzero int as true.
        out.writeInt(if (isTrimImage) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RelatedEventVO> {
        override fun createFromParcel(parcel: Parcel): RelatedEventVO {
            // The reads mirror the writes: three strings, two flag-guarded longs, two more
            // strings, then the Boolean int.
            return RelatedEventVO(
                id = parcel.readString(),
                name = parcel.readString(),
                description = parcel.readString(),
                startTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                endTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                logo = parcel.readString(),
                thumb = parcel.readString(),
                isTrimImage = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RelatedEventVO?> {
            return arrayOfNulls(size)
        }
    }
}
