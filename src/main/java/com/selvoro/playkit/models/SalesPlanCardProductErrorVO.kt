/*
 * Pairs an optional message with an optional FAQ entry and writes both into a Parcel so they can
 * move between Android components; the creator must read fields in the same order they are
 * written.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class SalesPlanCardProductErrorVO(
    val message: String?,
    val salesPlanCardProductFaqVO: SalesPlanCardProductFaqVO?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // A 0/1 presence marker is written first; when the FAQ is null, only the marker is stored
        // and no FAQ fields follow.
        if (salesPlanCardProductFaqVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            salesPlanCardProductFaqVO.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalesPlanCardProductErrorVO> = object : Parcelable.Creator<SalesPlanCardProductErrorVO> {
            override fun createFromParcel(parcel: Parcel): SalesPlanCardProductErrorVO {
                return SalesPlanCardProductErrorVO(parcel.readString(), if (parcel.readInt() == 0) null else SalesPlanCardProductFaqVO.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<SalesPlanCardProductErrorVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
