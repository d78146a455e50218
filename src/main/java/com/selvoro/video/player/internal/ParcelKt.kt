/*
 * Parcel helpers that encode a nullable value as a flag, 1 for present and 0 for null, followed by
 * the value only when present.
 */
package com.selvoro.video.player.internal

import android.os.Parcel

internal fun Parcel.readNullableInt(): Int? {
    return if (readInt() == 1) {
        readInt()
    } else {
        null
    }
}

internal fun Parcel.writeNullableInt(value: Int?) {
    if (value != null) {
        writeInt(1)
        writeInt(value)
    } else {
        writeInt(0)
    }
}

/**
 * Unlike the other helpers, the flag here is written as a long, so reading it back needs a long
 * flag, not the int flag readNullableInt expects.
 */
internal fun Parcel.writeNullableLong(value: Long?) {
    if (value != null) {
        writeLong(1)
        writeLong(value)
    } else {
        writeLong(0)
    }
}

internal fun Parcel.writeNullableString(value: String?) {
    if (value != null) {
        writeInt(1)
        writeString(value)
    } else {
        writeInt(0)
    }
}

/**
 * readString runs only after a flag of 1; any other flag value gives null and reads nothing more.
 */
internal fun Parcel.readNullableString(): String? {
    return if (readInt() == 1) {
        readString()
    } else {
        null
    }
}
