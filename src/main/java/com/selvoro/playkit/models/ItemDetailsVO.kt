/*
 * Holds up to three text entries, each with an optional Int image, all defaulting to null. The
 * object is written to and read from a Parcel, with each string followed by its image.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class ItemDetailsVO(
    val first: String? = null,
    val firstImage: Int? = null,
    val second: String? = null,
    val secondImage: Int? = null,
    val third: String? = null,
    val thirdImage: Int? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemDetailsVO> {
        override fun createFromParcel(parcel: Parcel): ItemDetailsVO {
            return ItemDetailsVO(
                first = parcel.readString(),
                firstImage = if (parcel.readInt() == 0) null else parcel.readInt(),
                second = parcel.readString(),
                secondImage = if (parcel.readInt() == 0) null else parcel.readInt(),
                third = parcel.readString(),
                thirdImage = if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<ItemDetailsVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 1 before each image value and 0 for null, matching the two-step reads in
     * createFromParcel; the string, image, string, image order must stay the same on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        if (firstImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(firstImage)
        }
        parcel.writeString(second)
        if (secondImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(secondImage)
        }
        parcel.writeString(third)
        if (thirdImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(thirdImage)
        }
    }
}
