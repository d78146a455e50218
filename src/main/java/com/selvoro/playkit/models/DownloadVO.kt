/*
 * Parcels a video's download state: its id, a downloaded flag and a progress Int, in that order.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class DownloadVO(
    val videoId: String? = null,
    val isDownloaded: Boolean = false,
    val progress: Int = 0,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DownloadVO> {
        override fun createFromParcel(parcel: Parcel) = DownloadVO(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<DownloadVO>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoId)
        // The Boolean is written as 1 or 0, and reading treats any non-zero Int as true.
        dest.writeInt(if (isDownloaded) 1 else 0)
        dest.writeInt(progress)
    }
}
