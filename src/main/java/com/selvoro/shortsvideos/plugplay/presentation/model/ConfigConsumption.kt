/*
 * Holds the pager's ad, orientation, share and button-visibility settings, together with the UA
 * and tenant ID used to build the view model factory. It implements Parcelable by hand so it can
 * travel in fragment arguments. writeToParcel writes the fields in declaration order, and
 * ConsumptionCreator reads them back in that same order as positional constructor arguments.
 * Adding or reordering a field means changing both sides together.
 */
package com.selvoro.shortsvideos.plugplay.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.rentenex.ui.consumption.analytics.PlayerGAMetrics

data class ConfigConsumption(
    var adUnit: String? = null,
    var adAccount: String? = null,
    var adRecurrence: Int = 3,
    var adTemplateIds: List<String> = listOf(
        "12194445",
        "12204562"
    ),
    var consumptionOrientation: Int = 1,
    var shareUrl: String? = null,
    var showTutorial: Boolean = true,
    var showMuteButton: Boolean = true,
    var showShareButton: Boolean = true,
    var showPlayPauseButton: Boolean = true,
    var showCloseButton: Boolean = true,
    var showCTAButton: Boolean = true,
    var showProgressBar: Boolean = true,
    var playerGAMetrics: PlayerGAMetrics? = null,
    var UA: String? = null,
    var tenantID: String = "unknown"
) : Parcelable {
    /**
     * This write order is the parcel layout, and it must match the argument order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adUnit)
        parcel.writeString(adAccount)
        parcel.writeInt(adRecurrence)
        parcel.writeStringList(adTemplateIds)
        parcel.writeInt(consumptionOrientation)
        parcel.writeString(shareUrl)
        // Booleans are written as 1 for true and 0 for false, and read back as != 0.
        parcel.writeInt(if (showTutorial) 1 else 0)
        parcel.writeInt(if (showMuteButton) 1 else 0)
        parcel.writeInt(if (showShareButton) 1 else 0)
        parcel.writeInt(if (showPlayPauseButton) 1 else 0)
        parcel.writeInt(if (showCloseButton) 1 else 0)
        parcel.writeInt(if (showCTAButton) 1 else 0)
        parcel.writeInt(if (showProgressBar) 1 else 0)
        // A null playerGAMetrics is written as null, so readParcelable gives null back.
        parcel.writeParcelable(playerGAMetrics, flags)
        parcel.writeString(UA)
        parcel.writeString(tenantID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = ConsumptionCreator()
    }

    class ConsumptionCreator : Parcelable.Creator<ConfigConsumption> {
        /**
         * Each read must line up with its write; the !! holds for parcels written by
         * writeToParcel, because adTemplateIds and tenantID are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = ConfigConsumption(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.createStringArrayList()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readParcelable(ConfigConsumption::class.java.classLoader),
            parcel.readString(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ConfigConsumption?> {
            return arrayOfNulls(size)
        }
    }
}
