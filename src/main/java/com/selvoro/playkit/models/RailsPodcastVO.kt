/*
 * Carries a podcast's id, headline, cover and headline flag through a Parcel. writeToParcel writes
 * the fields in constructor order, Creator reads them in that order, and CREATOR publishes the
 * Creator statically for the framework.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsPodcastVO(var id: String? = null,
                          val headline: String? = null,
                          val cover: String? = null,
                          val headlineEnable: Boolean = false): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(headline)
        parcel.writeString(cover)
        // The flag is stored as the int 1 or 0. On read, any nonzero int becomes true.
        parcel.writeInt(if (headlineEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RailsPodcastVO> {

        override fun createFromParcel(parcel: Parcel): RailsPodcastVO {
            return RailsPodcastVO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RailsPodcastVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RailsPodcastVO> = Creator()
    }
}
