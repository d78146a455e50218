/*
 * Parcelable record of a live program and its channel, with start and end times. The parcel layout
 * depends on order: writeToParcel writes the four nullable fields through flag-prefixed helpers
 * and then the two times, and the Parcel constructor reads them back in that same order. Any field
 * added or reordered must change both sides. CREATOR lets Android rebuild instances from a parcel.
 */
package com.selvoro.video.player.internal

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class LiveProgram(
    val programId: Int?,
    val program: String?,
    val channelId: Int?,
    val channel: String?,
    val startTime: Long,
    val endTime: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveProgram> = object : Parcelable.Creator<LiveProgram> {
            override fun createFromParcel(parcel: Parcel) = LiveProgram(parcel)
            // Returned array slots are null until the caller fills them.
            override fun newArray(size: Int) = arrayOfNulls<LiveProgram?>(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readNullableInt(),
        parcel.readNullableString(),
        parcel.readNullableInt(),
        parcel.readNullableString(),
        parcel.readLong(),
        parcel.readLong()
    )

    /**
     * Half-open range that excludes endTime. For example, start 1000 and end 2000 give 1000..1999,
     * and an end at or before the start gives an empty range.
     */
    val timeRange: LongRange
        get() = startTime until endTime

    /**
     * No special objects such as file descriptors are written, so the bitmask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeNullableInt(programId)
        parcel.writeNullableString(program)
        parcel.writeNullableInt(channelId)
        parcel.writeNullableString(channel)
        // The constructor reads both times as plain longs
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveProgram) return false
        if (programId != other.programId) return false
        if (program != other.program) return false
        if (channelId != other.channelId) return false
        if (channel != other.channel) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return true
    }

    /**
     * Null fields hash as 0, and each step multiplies by 31, so field order matters; all six
     * fields take part, matching equals.
     */
    override fun hashCode(): Int {
        var result = programId?.hashCode() ?: 0
        result = 31 * result + (program?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "LiveProgram(programId=$programId, program=$program, channelId=$channelId, channel=$channel, startTime=$startTime, endTime=$endTime)"
    }
}
