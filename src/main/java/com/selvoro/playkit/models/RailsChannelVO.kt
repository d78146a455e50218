/*
 * Bundles a channel's id, page id, name and logo, and lets Android parcel it. writeToParcel writes
 * the four nullable strings in a fixed order, and CREATOR reads them back in that same order.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsChannelVO(var id: String? = null,
                          var pageId: String? = null,
                          val name: String? = null,
                          val logo: String? = null) :  Parcelable {

    companion object CREATOR : Parcelable.Creator<RailsChannelVO> {
        override fun createFromParcel(parcel: Parcel): RailsChannelVO {
            // Reads must follow the write order id, pageId, name, logo, because the parcel stores
            // the values without keys.
            return RailsChannelVO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RailsChannelVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(pageId)
        parcel.writeString(name)
        parcel.writeString(logo)
    }
}
