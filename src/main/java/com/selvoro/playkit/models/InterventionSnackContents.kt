/*
 * Holds the six string fields of a snack-style intervention (image, icon, logo, link, title,
 * subtitle) and writes them to and reads them from a Parcel. The field order is the only framing
 * in the stream.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class InterventionSnackContents(
    val interventionImage: String?,
    val interventionIcon: String?,
    val interventionLogo: String?,
    val link: String?,
    val title: String?,
    val subtitle: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<InterventionSnackContents> {
        override fun createFromParcel(parcel: Parcel): InterventionSnackContents {
            return InterventionSnackContents(
                interventionImage = parcel.readString(),
                interventionIcon = parcel.readString(),
                interventionLogo = parcel.readString(),
                link = parcel.readString(),
                title = parcel.readString(),
                subtitle = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InterventionSnackContents?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel.writeString accepts null and readString returns it, so null fields need no presence
     * flag; this order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(interventionImage)
        parcel.writeString(interventionIcon)
        parcel.writeString(interventionLogo)
        parcel.writeString(link)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }
}
