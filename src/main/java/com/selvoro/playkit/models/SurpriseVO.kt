/*
 * Bundles the content of a surprise card (a background, two optional buttons, texts, an image, an
 * id, a logo and title details) and writes it to a Parcel. Each nested object is preceded by a 0/1
 * presence marker, and the creator reads fields in exactly the write order. Adding or reordering a
 * field therefore means changing both methods together.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class SurpriseVO(
    val background: String? = null,
    val buttonOne: ButtonVO? = null,
    val buttonTwo: ButtonVO? = null,
    val callText: String? = null,
    val headlineImage: String? = null,
    val headlineText: String? = null,
    val id: String? = null,
    val logo: String? = null,
    val titleDetailsVO: TitleDetailsVO? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
        // Marker 0 means the button is absent and no button data follows; marker 1 is followed by
        // the button's own parcel output.
        if (buttonOne == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buttonOne.writeToParcel(parcel, flags)
        }
        if (buttonTwo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buttonTwo.writeToParcel(parcel, flags)
        }
        parcel.writeString(callText)
        parcel.writeString(headlineImage)
        parcel.writeString(headlineText)
        parcel.writeString(id)
        parcel.writeString(logo)
        if (titleDetailsVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            titleDetailsVO.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurpriseVO> = object : Parcelable.Creator<SurpriseVO> {
            override fun createFromParcel(parcel: Parcel): SurpriseVO {
                // Kotlin evaluates these arguments left to right, so each marker is read just
                // before the nested object it guards, matching the write sequence.
                return SurpriseVO(parcel.readString(), if (parcel.readInt() == 0) null else ButtonVO.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else ButtonVO.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else TitleDetailsVO.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<SurpriseVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
