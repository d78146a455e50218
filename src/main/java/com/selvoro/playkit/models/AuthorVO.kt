/*
 * Holds an author's optional name and image as a Parcelable value. writeToParcel and
 * createFromParcel handle the two nullable strings in the same order, and both must change
 * together if a field is added.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class AuthorVO(
    val name: String? = null,
    val image: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AuthorVO> {
        override fun createFromParcel(parcel: Parcel) = AuthorVO(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AuthorVO>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(image)
    }
}
