/*
 * A parcelable user identity made of a required userId and an optional product. Both strings are
 * written and read in the same order, and reading back a null userId throws.
 */
package com.selvoro.video.player.internal

import android.os.Parcel
import android.os.Parcelable

internal data class UserInfo(
    val userId: String,
    val product: String?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(product)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
