/*
 * Holds an immutable age-rating value that can travel in a Parcel. writeToParcel writes rating,
 * genre, format name, year and the self-rating flag in that order, and CREATOR reads them back in
 * the same order.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class AgeRatingVO(
    val rating: String? = null,
    val genre: String? = null,
    val format: Format = Format.UNKNOWN,
    val year: String? = null,
    val isSelfRating: Boolean = false,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AgeRatingVO> {
        override fun createFromParcel(parcel: Parcel) = AgeRatingVO(
            parcel.readString(),
            parcel.readString(),
            Format.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<AgeRatingVO>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rating)
        dest.writeString(genre)
        dest.writeString(format.name)
        dest.writeString(year)
        // The flag is stored as 1 or 0 and read back with a != 0 check.
        dest.writeInt(if (isSelfRating) 1 else 0)
    }
}
