/*
 * Carries the device-code grant request, serialized by Gson under snake_case keys and able to be
 * written to and rebuilt from an Android Parcel.
 */
package com.selvoro.obderix.connect.devices.deviceactivation.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceActivationRequest(
    @SerializedName("grant_type")
    val grantType: String = "urn:ietf:params:oauth:grant-type:device_code",
    @SerializedName("client_id")
    val clientId: String,

    @SerializedName("device_code")
    val deviceCode: String,

    @SerializedName("public_code")
    val publicCode: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in the same order createFromParcel reads them, and reordering either
        // side shifts every value into the wrong field.
        dest.apply {
            writeString(grantType)
            writeString(clientId)
            writeString(deviceCode)
            writeString(publicCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceActivationRequest> {
            // Every field is non-null when written, so each read uses !! and throws if a parcel
            // holds null at that position.
            override fun createFromParcel(parcel: Parcel) = DeviceActivationRequest(
                grantType = parcel.readString()!!,
                clientId = parcel.readString()!!,
                deviceCode = parcel.readString()!!,
                publicCode = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<DeviceActivationRequest>(size)
        }
    }
}
