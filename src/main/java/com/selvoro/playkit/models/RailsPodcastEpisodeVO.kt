/*
 * Holds one podcast episode's fields and turns them into an Android Parcel and back, so instances
 * can be passed between components. writeToParcel writes the six fields in constructor order.
 * Creator.createFromParcel reads them back in that same order, so the two lists must always change
 * together. The companion CREATOR exposes the Creator as a static field, where the Parcelable
 * framework looks for it.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class RailsPodcastEpisodeVO(var id: String? = null,
                                 val podcastName: String? = null,
                                 val episodeName: String? = null,
                                 val dateUpload: Date? = null,
                                 val cover: String? = null,
                                 val duration: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(podcastName)
        parcel.writeString(episodeName)
        // Date is not a String, so it goes through the Serializable path. A null date round-trips
        // as null, which is why the read side casts to Date?.
        parcel.writeSerializable(dateUpload)
        parcel.writeString(cover)
        parcel.writeString(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RailsPodcastEpisodeVO> {
        override fun createFromParcel(parcel: Parcel): RailsPodcastEpisodeVO {
            return RailsPodcastEpisodeVO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RailsPodcastEpisodeVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RailsPodcastEpisodeVO> = Creator()
    }
}
