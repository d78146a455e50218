/*
 * Describes a two-sided score display with shields, scores and team names, plus its size and a
 * background flag, and carries all eight fields through a Parcel in a fixed order that the creator
 * reads back identically.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class ScoreVO(
    val leftShield: String? = null,
    val leftScore: String? = null,
    val rightShield: String? = null,
    val rightScore: String? = null,
    val scoreSize: ScoreSize = ScoreSize.SMALL,
    val showBackground: Boolean = false,
    val leftTeamName: String? = null,
    val rightTeamName: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leftShield)
        parcel.writeString(leftScore)
        parcel.writeString(rightShield)
        parcel.writeString(rightScore)
        // The size is stored as its enum name, not its integer value, and is restored with
        // valueOf, which throws if the stored name matches no constant.
        parcel.writeString(scoreSize.name)
        // The Boolean is encoded as 1 or 0; on reading, any nonzero int becomes true.
        parcel.writeInt(if (showBackground) 1 else 0)
        parcel.writeString(leftTeamName)
        parcel.writeString(rightTeamName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScoreVO> = object : Parcelable.Creator<ScoreVO> {
            override fun createFromParcel(parcel: Parcel): ScoreVO {
                return ScoreVO(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), ScoreSize.valueOf(parcel.readString()!!), parcel.readInt() != 0, parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ScoreVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
