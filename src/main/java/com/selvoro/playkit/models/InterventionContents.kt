/*
 * Carries the content of an intervention (close option, image, icon and logo strings, headline,
 * call text, and optional argument and action lists) and moves it across a Parcel. writeToParcel
 * writes the fields in a fixed sequence, and createFromParcel reads them back in that same
 * sequence. Nullable values are written as a presence int before their data. Each list element is
 * written by its own writeToParcel and read back by its type's CREATOR, so the layouts of those
 * types become part of this stream.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class InterventionContents(
    val closeOption: Boolean?,
    val interventionImage: String?,
    val interventionIcon: String?,
    val interventionLogo: String?,
    val headline: String?,
    val calltext: String?,
    val interventionArguments: List<InterventionArgument>?,
    val interventionActions: List<InterventionAction>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<InterventionContents> {
        override fun createFromParcel(parcel: Parcel): InterventionContents {
            // The first int is a presence flag: null writes only 0, while false writes 1 then 0,
            // which reads back as false.
            val closeOption = parcel.readInt()

            // Kotlin evaluates named arguments in the order they are written, so this order is the
            // read order; moving one would shift every later read.
            return InterventionContents(
                closeOption = if (closeOption == 0) null else parcel.readInt() != 0,
                interventionImage = parcel.readString(),
                interventionIcon = parcel.readString(),
                interventionLogo = parcel.readString(),
                headline = parcel.readString(),
                calltext = parcel.readString(),
                interventionArguments = if (parcel.readInt() != 0) {
                    // The count comes before the elements; each element must consume exactly the
                    // bytes its own writeToParcel produced.
                    val count = parcel.readInt()
                    val list = ArrayList<InterventionArgument>(count)
                    for (i in 0 until count) {
                        list.add(InterventionArgument.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else {
                    null
                },
                interventionActions = if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    val list = ArrayList<InterventionAction>(count)
                    for (i in 0 until count) {
                        list.add(InterventionAction.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else {
                    null
                })
        }

        override fun newArray(size: Int): Array<InterventionContents?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must mirror createFromParcel field for field; flags are passed on unchanged to every list
     * element.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (closeOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (closeOption) 1 else 0)
        }

        parcel.writeString(interventionImage)
        parcel.writeString(interventionIcon)
        parcel.writeString(interventionLogo)
        parcel.writeString(headline)
        parcel.writeString(calltext)

        // A null list writes only 0, but an empty list writes 1 then 0, so it reads back as an
        // empty list rather than null.
        if (interventionArguments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(interventionArguments.size)
            interventionArguments.forEach { interventionArgument ->
                interventionArgument.writeToParcel(parcel, flags)
            }
        }
        if (interventionActions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(interventionActions.size)
            interventionActions.forEach { interventionAction ->
                interventionAction.writeToParcel(parcel, flags)
            }
        }
    }
}
