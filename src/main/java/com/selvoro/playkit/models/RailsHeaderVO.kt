/*
 * Holds a rail header's title, subtitle, subtitle description, see-more flag and three style Ints,
 * and parcels them by hand. writeToParcel emits the seven values in field order. CREATOR rebuilds
 * the object by reading them back in that same order, so the two methods must change together.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsHeaderVO(val enableSeeMore: Boolean = false,
                         val seeMoreStyle: Int = 0,
                         val subtitle: String? = null,
                         val subtitleDescription: String? = null,
                         val subTitleStyle: Int = 0,
                         val title: String? = null,
                         val titleStyle: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and the reader maps any nonzero Int back to true.
        parcel.writeInt(if (enableSeeMore) 1 else 0)
        parcel.writeInt(seeMoreStyle)
        parcel.writeString(subtitle)
        parcel.writeString(subtitleDescription)
        parcel.writeInt(subTitleStyle)
        parcel.writeString(title)
        parcel.writeInt(titleStyle)
    }

    companion object CREATOR : Parcelable.Creator<RailsHeaderVO> {
        override fun createFromParcel(parcel: Parcel): RailsHeaderVO {
            // The read order matches both the constructor and writeToParcel. A swapped pair of Int
            // reads would silently put one style value into another style field.
            return RailsHeaderVO(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<RailsHeaderVO?> {
            return arrayOfNulls(size)
        }
    }
}
