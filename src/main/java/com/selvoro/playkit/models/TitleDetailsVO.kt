/*
 * Holds a title id with an optional age rating and makes the pair Parcelable, nesting the rating
 * through its own creator.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class TitleDetailsVO(
    val titleId: String? = null,
    val ageRating: AgeRatingVO? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TitleDetailsVO> {
        override fun createFromParcel(parcel: Parcel) = TitleDetailsVO(
            parcel.readString(),
            if (parcel.readInt() == 0) null else AgeRatingVO.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int) = arrayOfNulls<TitleDetailsVO>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleId)
        // A 0 or 1 int flag comes before the rating, so a null rating writes nothing more;
        // createFromParcel checks the same flag before reading.
        if (ageRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ageRating.writeToParcel(dest, flags)
        }
    }
}
