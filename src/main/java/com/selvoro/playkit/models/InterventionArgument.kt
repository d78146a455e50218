/*
 * Holds an optional icon and text pair and makes it Parcelable, writing both strings so the pair
 * can travel in a Bundle or Intent.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class InterventionArgument(
    val icon: String? = null,
    val text: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InterventionArgument> {
        /**
         * Reads in the order writeToParcel writes, icon then text; swapping either side swaps the
         * fields.
         */
        override fun createFromParcel(parcel: Parcel) = InterventionArgument(
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<InterventionArgument>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(text)
    }
}
