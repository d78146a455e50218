/*
 * Models a concert with several bands: an id, name, logo, related media ids and a list of LineUpVO
 * entries, parceled for Android. The nested list is written inline by calling each entry's
 * writeToParcel and read back through LineUpVO.CREATOR, so the field orders of both classes must
 * stay in step.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class MultiBandConcertVO(
    val id: String? = null,
    val name: String? = null,
    val logo: String? = null,
    val relatedMediaIds: List<String>? = null,
    val lineUpVOList: List<LineUpVO>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(logo)
        // writeStringList handles a null list itself, and createStringArrayList gives it back as
        // null.
        parcel.writeStringList(relatedMediaIds)
        // Layout is a presence flag, then a count, then each entry, so two entries write 1, then
        // 2, then two LineUpVO records.
        if (lineUpVOList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lineUpVOList.size)
            for (i in lineUpVOList) {
                i.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiBandConcertVO> {
        override fun createFromParcel(parcel: Parcel): MultiBandConcertVO {
            return MultiBandConcertVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<LineUpVO>(count).apply {
                        repeat(count) {
                            this.add(
                                LineUpVO.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MultiBandConcertVO?> {
            return arrayOfNulls(size)
        }
    }
}
