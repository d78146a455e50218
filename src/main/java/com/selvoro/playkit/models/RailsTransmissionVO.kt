/*
 * Holds the display data for one transmission entry and makes it Parcelable so it can travel
 * inside an Android Parcel. writeToParcel writes every field in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence. The two must stay in lockstep,
 * because a Parcel has no field names. Booleans travel as ints. Each nested ScoreVO and BrandVO is
 * preceded by an int flag that records whether it is present.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default. isIndeterminateTimes defaults to true, while all the other
 * booleans default to false.
 */
data class RailsTransmissionVO(
    val id: String? = null,
    val idWithoutDvr: String? = null,
    val title: String? = null,
    val thumb: String? = null,
    val logo: String? = null,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val isIndeterminateTimes: Boolean = true,
    val shouldHideTimeRange: Boolean = false,
    val shouldShowScore: Boolean = false,
    val isLive: Boolean = false,
    val availableForSubscriber: Boolean = false,
    val userSubscriber: Boolean = false,
    val trimImage: Boolean = false,
    val tapumeDescription: String? = null,
    val tapumeTitle: String? = null,
    val subscribeLabelText: String? = null,
    val homeTeamImageUrl: String? = null,
    val homeTeamGoals: String? = null,
    val awayTeamImageUrl: String? = null,
    val awayTeamGoals: String? = null,
    val substitle: String? = null,
    val scoreVO: ScoreVO? = null,
    val brandVO: BrandVO? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RailsTransmissionVO> {
            // The read order must mirror writeToParcel exactly. Any nonzero int becomes true. For
            // the nested objects, a flag of 1 hands the same parcel position to that type's
            // CREATOR.
            override fun createFromParcel(parcel: Parcel) = RailsTransmissionVO(
                id = parcel.readString(),
                idWithoutDvr = parcel.readString(),
                title = parcel.readString(),
                thumb = parcel.readString(),
                logo = parcel.readString(),
                startTime = parcel.readLong(),
                endTime = parcel.readLong(),
                isIndeterminateTimes = parcel.readInt() != 0,
                shouldHideTimeRange = parcel.readInt() != 0,
                shouldShowScore = parcel.readInt() != 0,
                isLive = parcel.readInt() != 0,
                availableForSubscriber = parcel.readInt() != 0,
                userSubscriber = parcel.readInt() != 0,
                trimImage = parcel.readInt() != 0,
                tapumeDescription = parcel.readString(),
                tapumeTitle = parcel.readString(),
                subscribeLabelText = parcel.readString(),
                homeTeamImageUrl = parcel.readString(),
                homeTeamGoals = parcel.readString(),
                awayTeamImageUrl = parcel.readString(),
                awayTeamGoals = parcel.readString(),
                substitle = parcel.readString(),
                scoreVO = if (parcel.readInt() != 0) ScoreVO.CREATOR.createFromParcel(parcel) else null,
                brandVO = if (parcel.readInt() != 0) BrandVO.CREATOR.createFromParcel(parcel) else null
            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<RailsTransmissionVO?>(size)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(idWithoutDvr)
        parcel.writeString(title)
        parcel.writeString(thumb)
        parcel.writeString(logo)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        // Each boolean becomes 1 or 0. For example, isLive = true writes 1, and the reader turns
        // it back into true.
        parcel.writeInt(if (isIndeterminateTimes) 1 else 0)
        parcel.writeInt(if (shouldHideTimeRange) 1 else 0)
        parcel.writeInt(if (shouldShowScore) 1 else 0)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeInt(if (availableForSubscriber) 1 else 0)
        parcel.writeInt(if (userSubscriber) 1 else 0)
        parcel.writeInt(if (trimImage) 1 else 0)
        // These strings may be null, and Parcel.writeString and readString carry null through
        // unchanged.
        parcel.writeString(tapumeDescription)
        parcel.writeString(tapumeTitle)
        parcel.writeString(subscribeLabelText)
        parcel.writeString(homeTeamImageUrl)
        parcel.writeString(homeTeamGoals)
        parcel.writeString(awayTeamImageUrl)
        parcel.writeString(awayTeamGoals)
        parcel.writeString(substitle)
        // A 0 flag alone marks scoreVO as absent. The reader then skips the nested read, so the
        // next int it reads is the brandVO flag.
        if (scoreVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields inline, right after its flag, using the same
            // flags value.
            scoreVO.writeToParcel(parcel, flags)
        }
        // brandVO is written last, which matches its last position in createFromParcel.
        if (brandVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            brandVO.writeToParcel(parcel, flags)
        }
    }
}
