/*
 * Holds an optional text and url pair and makes it Parcelable, writing both strings so the pair
 * can travel in a Bundle or Intent.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class InterventionAction(
    val text: String? = null,
    val url: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InterventionAction> {
        /**
         * Reads in the order writeToParcel writes, text then url; swapping either side swaps the
         * fields.
         */
        override fun createFromParcel(parcel: Parcel) = InterventionAction(
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<InterventionAction>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(url)
    }
}
