/*
 * Carries a player error between Android components as a Parcelable, with a unified code and
 * message, optional extra data, a session id and a client code derived from the unified code
 * unless given. Writing and reading use one fixed five-string order.
 */
package io.meltaria.player.base

import android.os.Parcel
import android.os.Parcelable

import com.selvoro.video.player.base.UnifiedErrorCode

data class ErrorInfo(internal val unifiedCode: String,
                     internal val unifiedMessage: String,
                     internal val extraData: String?,
                     val videoSessionId: String?,
                     val clientCode: String = UnifiedErrorCode.getClientCode(unifiedCode)) : Parcelable {

    /**
     * Takes the client code directly, so the default lookup is skipped and the other text fields
     * are left empty.
     */
    constructor(clientCode: String, videoSessionId: String?) : this("", "", "", videoSessionId, clientCode)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unifiedCode)
        parcel.writeString(unifiedMessage)
        parcel.writeString(extraData)
        parcel.writeString(videoSessionId)
        parcel.writeString(clientCode)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ErrorInfo> {
        /**
         * Reads in the exact order writeToParcel wrote, and passes clientCode explicitly so it is
         * restored rather than derived again.
         */
        override fun createFromParcel(parcel: Parcel) = ErrorInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<ErrorInfo?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks up a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorInfo> = Creator()
    }
}
