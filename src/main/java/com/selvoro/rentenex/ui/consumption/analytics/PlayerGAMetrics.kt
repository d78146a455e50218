/*
 * Carries the analytics identifiers and two optional parameter maps between Android components by
 * writing itself to a Parcel by hand. writeToParcel writes the four strings, then each map as a
 * flag, a size and key-value pairs. MetricsCreator reads them back in exactly that order, so any
 * change to one side must be mirrored in the other.
 */
package com.selvoro.rentenex.ui.consumption.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * Class to hold the information related to Google Analytics.
 *
 * customEventsParams - Optional custom event parameters.
 *
 * userCustomEventsParams - Optional custom user event parameters.
 */
data class PlayerGAMetrics(
    val appInstanceId: String,
    val apiSecret: String,
    val firebaseAppId: String,
    val userId: String,
    val customEventsParams: Map<String, String>? = null,
    val userCustomEventsParams: Map<String, String>? = null,
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerGAMetrics> = MetricsCreator()
    }

    class MetricsCreator : Parcelable.Creator<PlayerGAMetrics> {
        override fun createFromParcel(source: Parcel): PlayerGAMetrics {
            // The fallback to an empty string only guards against a null read, since the written
            // fields are non-null.
            val appInstanceId = source.readString() ?: ""
            val apiSecret = source.readString() ?: ""
            val firebaseAppId = source.readString() ?: ""
            val userId = source.readString() ?: ""
            // A 0 flag restores null. Otherwise the map is rebuilt in the order it was written, so
            // an empty map stays empty rather than becoming null.
            val customEventsParams = if (source.readInt() == 0) null else {
                val size = source.readInt()
                LinkedHashMap<String, String>(size).apply { repeat(size) { put(source.readString() ?: "", source.readString() ?: "") } }
            }
            val userCustomEventsParams = if (source.readInt() == 0) null else {
                val size = source.readInt()
                LinkedHashMap<String, String>(size).apply { repeat(size) { put(source.readString() ?: "", source.readString() ?: "") } }
            }
            return PlayerGAMetrics(
                appInstanceId,
                apiSecret,
                firebaseAppId,
                userId,
                customEventsParams,
                userCustomEventsParams,
            )
        }

        override fun newArray(size: Int): Array<PlayerGAMetrics?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appInstanceId)
        dest.writeString(apiSecret)
        dest.writeString(firebaseAppId)
        dest.writeString(userId)
        // For example, a map holding "a" to "1" is written as 1, 1, "a", "1", while a null map is
        // written as just 0.
        if (customEventsParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(customEventsParams.size)
            customEventsParams.keys.forEach {
                dest.writeString(it)
                dest.writeString(customEventsParams[it])
            }
        }
        if (userCustomEventsParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userCustomEventsParams.size)
            userCustomEventsParams.keys.forEach {
                dest.writeString(it)
                dest.writeString(userCustomEventsParams[it])
            }
        }
    }
}
