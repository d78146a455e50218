/*
 * Holds one kid profile shown in a profile grid, tagged with the KID item type, and flattens
 * itself into an Android Parcel so it can be passed between components.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.base.grid.model

import android.os.Parcel
import android.os.Parcelable
import app.profilegrid.ProfileGridItem

data class ProfileGridItemKid(
    val obderix: String,
    val name: String,
    val birthdate: String,
    val gender: String,
    val isSelected: Boolean
) : ProfileGridItem(ProfileGridItemType.KID), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel; the Boolean is stored as
     * an int, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(obderix)
            writeString(name)
            writeString(birthdate)
            writeString(gender)
            writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileGridItemKid> = KidCreator()
    }

    class KidCreator : Parcelable.Creator<ProfileGridItemKid> {

        /**
         * Reads the four strings in the order they were written; the non-null assertions throw if
         * a string slot holds null.
         */
        override fun createFromParcel(source: Parcel): ProfileGridItemKid {
            return ProfileGridItemKid(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileGridItemKid?> {
            return arrayOfNulls(size)
        }
    }
}
