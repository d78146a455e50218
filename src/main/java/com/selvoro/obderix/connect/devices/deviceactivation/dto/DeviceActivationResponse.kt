/*
 * Holds the token set returned by device activation, read by Gson from snake_case JSON keys and
 * written to or rebuilt from a Parcel in a fixed field order.
 */
package com.selvoro.obderix.connect.devices.deviceactivation.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceActivationResponse(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("id_token")
    val idToken: String,

    @SerializedName("refresh_token")
    val refreshToken: String?,

    @SerializedName("token_type")
    val tokenType: String,

    @SerializedName("expires_in")
    val expiresIn: Int,

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(accessToken)
            writeString(idToken)
            // refreshToken may be null; writeString accepts null and the matching read below skips
            // !!, so null survives the round trip.
            writeString(refreshToken)
            writeString(tokenType)
            // expiresIn goes last as an int, read back with readInt after the four strings in the
            // same order.
            writeInt(expiresIn)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceActivationResponse> {
            override fun createFromParcel(parcel: Parcel) = DeviceActivationResponse(
                accessToken = parcel.readString()!!,
                idToken = parcel.readString()!!,
                refreshToken = parcel.readString(),
                tokenType = parcel.readString()!!,
                expiresIn = parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<DeviceActivationResponse>(size)
        }
    }
}
