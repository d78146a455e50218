/*
 * Carries five optional strings about a match (left, right and centre info plus two thumbnail
 * strings) and copies them to and from an Android Parcel.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class MatchInfoVO(
    val rightInfo: String? = null,
    val rightThumb: String? = null,
    val leftInfo: String? = null,
    val leftThumb: String? = null,
    val centerInfo: String? = null
) : Parcelable {

    /**
     * This write order fixes the order createFromParcel reads back, and writeString accepts null,
     * so no field needs a presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rightInfo)
        parcel.writeString(rightThumb)
        parcel.writeString(leftInfo)
        parcel.writeString(leftThumb)
        parcel.writeString(centerInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchInfoVO> {
        /**
         * Reads the five strings in the order they were written: right info, right thumb, left
         * info, left thumb, centre info.
         */
        override fun createFromParcel(parcel: Parcel): MatchInfoVO {
            return MatchInfoVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MatchInfoVO?> {
            return arrayOfNulls(size)
        }
    }
}
