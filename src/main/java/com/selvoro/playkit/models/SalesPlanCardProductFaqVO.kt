/*
 * Holds a text and URL pair, writes it to a Parcel as two strings, and has a creator that reads
 * them back in the same order.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class SalesPlanCardProductFaqVO(
    val text: String?,
    val url: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalesPlanCardProductFaqVO> = object : Parcelable.Creator<SalesPlanCardProductFaqVO> {
            override fun createFromParcel(parcel: Parcel): SalesPlanCardProductFaqVO {
                // Argument order matches write order: the first string read becomes text and the
                // second becomes url, so swapping them would silently exchange the fields.
                return SalesPlanCardProductFaqVO(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SalesPlanCardProductFaqVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
