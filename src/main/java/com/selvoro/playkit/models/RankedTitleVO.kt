/*
 * Carries a ranked title's background, title and age rating across Android Parcels. writeToParcel
 * writes the two strings and then hands off to the rating's own writer. CREATOR reads them back in
 * that same order.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RankedTitleVO(
    var background: String? = null,
    val title: String? = null,
    val ageRatingVO: AgeRatingVO = AgeRatingVO()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(background)
        out.writeString(title)
        // The rating field is non-null, so it is written inline with no presence marker. Its
        // reader must consume exactly what this writer writes.
        ageRatingVO.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<RankedTitleVO> {
        override fun createFromParcel(parcel: Parcel): RankedTitleVO {
            // Constructor arguments are read by position in write order: background, then title,
            // then the rating's fields.
            return RankedTitleVO(parcel.readString(), parcel.readString(), AgeRatingVO.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RankedTitleVO?> {
            return arrayOfNulls(size)
        }
    }
}
