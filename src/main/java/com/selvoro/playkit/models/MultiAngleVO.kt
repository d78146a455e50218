/*
 * Describes one angle entry with an authorization flag and a required ThrowType, and copies it to
 * and from an Android Parcel. The Boolean is sent as an int and the enum as its constant name,
 * which createFromParcel turns back into a constant with valueOf.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class MultiAngleVO(
    val id: String? = null,
    val angleDescription: String? = null,
    val isAuthorized: Boolean = false,
    val minute: String? = null,
    val throwType: ThrowType,
    val thumbDescription: String? = null,
    val title: String? = null,
    val thumb: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(angleDescription)
        // Written as 1 or 0, and on reading any non-zero int counts as true.
        parcel.writeInt(if (isAuthorized) 1 else 0)
        parcel.writeString(minute)
        parcel.writeString(throwType.name)
        parcel.writeString(thumbDescription)
        parcel.writeString(title)
        parcel.writeString(thumb)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiAngleVO> {
        override fun createFromParcel(parcel: Parcel): MultiAngleVO {
            return MultiAngleVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                ThrowType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MultiAngleVO?> {
            return arrayOfNulls(size)
        }
    }
}
