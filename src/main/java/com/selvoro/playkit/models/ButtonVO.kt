/*
 * Writes a highlight button to a Parcel and reads it back in the same field order.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A highlight button: what the deprecated buttonOne and buttonTwo fields held one by one.
 */
data class ButtonVO(
    val text: String? = null,
    val textColor: Int? = null,
    val backgroundResource: Int? = null,
    val leftDrawable: Int = 0,
    val style: Int = 0,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ButtonVO> {
        /**
         * Each nullable Int is stored as a flag, then a value. With textColor null and
         * backgroundResource 5, the ints read are 0, then 1 and 5, before leftDrawable and style.
         * Arguments run left to right, so the reads follow the write order.
         */
        override fun createFromParcel(parcel: Parcel) = ButtonVO(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<ButtonVO>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        textColor?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        backgroundResource?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        dest.writeInt(leftDrawable)
        dest.writeInt(style)
    }
}
