/*
 * Carries one title entry (id, headline, poster, headline flag, format) and writes it to an
 * Android Parcel, so it can pass between components and be rebuilt in the same field order.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsTitleVO(
    var titleId: String? = null,
    val headline: String? = null,
    val poster: String? = null,
    val headlineEnable: Boolean = false,
    val format: Format = Format.UNKNOWN,
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel. The Boolean is stored as 1 or
     * 0, and the format as its enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleId)
        parcel.writeString(headline)
        parcel.writeString(poster)
        parcel.writeInt(if (headlineEnable) 1 else 0)
        parcel.writeString(format.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RailsTitleVO> {
        override fun createFromParcel(parcel: Parcel): RailsTitleVO {
            // Format.valueOf throws if the stored name matches no Format constant.
            return RailsTitleVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                Format.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<RailsTitleVO?> {
            return arrayOfNulls(size)
        }
    }
}
