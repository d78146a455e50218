/*
 * Holds one continue-watching entry and parcels it by hand. The entry has text and image strings,
 * progress and total counts, live and audio-description flags, three enum categories, and an
 * optional season and episode. writeToParcel and createFromParcel must walk the fields in exactly
 * the same order, because the parcel stores bare values without keys. Adding or moving a field on
 * only one side shifts every later read.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RailsContinueWatchingVO(var id: String? = null,
                                   val title: String? = null,
                                   val description: String? = null,
                                   val thumb: String? = null,
                                   val logo: String? = null,
                                   val progress: Int = 0,
                                   val total: Int = 0,
                                   val duration: String? = null,
                                   val isLive: Boolean = false,
                                   val kind: Kind = Kind.UNKNOWN,
                                   val type: Type = Type.UNKNOWN,
                                   val format: Format = Format.UNKNOWN,
                                   val audioDescriptionLanguage: Boolean = false,
                                   val season: Int? = null,
                                   val episode: Int? = null,
                                   val exhibitedAt: String? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RailsContinueWatchingVO> {
        override fun createFromParcel(parcel: Parcel): RailsContinueWatchingVO {
            // Each argument consumes the next value in the parcel, so this list mirrors
            // writeToParcel line for line. The season and episode arguments first read a presence
            // flag and only then read the value.
            return RailsContinueWatchingVO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    Kind.valueOf(parcel.readString()!!),
                    Type.valueOf(parcel.readString()!!),
                    Format.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RailsContinueWatchingVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(thumb)
        parcel.writeString(logo)
        parcel.writeInt(progress)
        parcel.writeInt(total)
        parcel.writeString(duration)
        // Booleans travel as an Int, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isLive) 1 else 0)
        // Enums are stored by name. The reader passes that name to valueOf, which throws if no
        // constant matches, so renaming a constant breaks restoring data written under the old
        // name.
        parcel.writeString(kind.name)
        parcel.writeString(type.name)
        parcel.writeString(format.name)
        parcel.writeInt(if (audioDescriptionLanguage) 1 else 0)
        // Nullable Ints are written with a flag first. Season 3 writes 1 and then 3, while null
        // writes only 0, and the reader then returns null without reading a second Int.
        if (season == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(season)
        }

        if (episode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episode)
        }
        parcel.writeString(exhibitedAt)
    }

}
