/*
 * Parcels a video id with two Int counters, writing and reading videoId, progress and total in
 * that order.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class ContinueWatchingVO(
    val videoId: String? = null,
    val progress: Int = 0,
    val total: Int = 0,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ContinueWatchingVO> {
        /**
         * The reads must follow writeToParcel's order exactly; swapping two of them would put
         * progress into total.
         */
        override fun createFromParcel(parcel: Parcel) = ContinueWatchingVO(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<ContinueWatchingVO>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoId)
        dest.writeInt(progress)
        dest.writeInt(total)
    }
}
