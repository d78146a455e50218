/*
 * Holds a brand's optional name and logo as a Parcelable value. writeToParcel and createFromParcel
 * handle the two nullable strings in the same order, and both must change together if a field is
 * added.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class BrandVO(
    val name: String? = null,
    val logo: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BrandVO> {
        override fun createFromParcel(parcel: Parcel) = BrandVO(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BrandVO>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(logo)
    }
}
