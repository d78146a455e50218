/*
 * Describes one thumbnail tile's video data and viewer state, such as progress, live and
 * subscriber flags, and round-trips it through an Android Parcel. writeToParcel writes fifteen
 * values in constructor order. Creator.createFromParcel reads them by position in the same
 * sequence. Adding or reordering a field therefore means editing both lists identically, or values
 * land in the wrong properties. CREATOR is published as a static field for the Parcelable
 * framework.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsThumbVO(val id: String? = null,
                        val idWithoutDvr: String? = null,
                        val title: String? = null,
                        val description: String? = null,
                        val thumb: String? = null,
                        val formattedDuration: String? = null,
                        val duration: Int = 0,
                        val watchedProgress: Int = 0,
                        val exhibitedAt: String? = null,
                        val userLogged: Boolean = false,
                        val fullWatched: Boolean = false,
                        val isNow: Boolean = false,
                        val isLive: Boolean = false,
                        val availableForSubscriber: Boolean = false,
                        val userSubscriber: Boolean = false): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(idWithoutDvr)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(thumb)
        parcel.writeString(formattedDuration)
        // duration and watchedProgress are raw ints, kept apart from the formattedDuration string
        // written just above. Both default to 0.
        parcel.writeInt(duration)
        parcel.writeInt(watchedProgress)
        parcel.writeString(exhibitedAt)
        // Each of the six booleans becomes one int: 1 for true, 0 for false. Their order here must
        // match the six readInt() != 0 reads in createFromParcel.
        parcel.writeInt(if (userLogged) 1 else 0)
        parcel.writeInt(if (fullWatched) 1 else 0)
        parcel.writeInt(if (isNow) 1 else 0)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeInt(if (availableForSubscriber) 1 else 0)
        parcel.writeInt(if (userSubscriber) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RailsThumbVO> {
        /**
         * Kotlin evaluates arguments left to right, so each read takes the next value in the order
         * writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel): RailsThumbVO {
            return RailsThumbVO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill; for example,
         * size 3 gives [null, null, null].
         */
        override fun newArray(size: Int): Array<RailsThumbVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RailsThumbVO> = Creator()
    }
}
