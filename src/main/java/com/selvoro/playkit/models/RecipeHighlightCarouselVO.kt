/*
 * Wraps an optional recipe highlight so it can cross a Parcel. writeToParcel writes a presence
 * flag before the nested object, and CREATOR reads that flag to decide whether to parse the
 * object. Both sides must keep the flag-then-body order.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RecipeHighlightCarouselVO(
    val recipeHighlight: RecipeHighlightVO? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A flag of 0 on its own marks null. A flag of 1 is followed by the highlight's own
        // fields.
        if (recipeHighlight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            recipeHighlight.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RecipeHighlightCarouselVO> {
        override fun createFromParcel(parcel: Parcel): RecipeHighlightCarouselVO {
            // Any nonzero flag counts as present.
            val recipeHighlight = if (parcel.readInt() == 0) null else RecipeHighlightVO.createFromParcel(parcel)
            return RecipeHighlightCarouselVO(recipeHighlight = recipeHighlight)
        }

        override fun newArray(size: Int): Array<RecipeHighlightCarouselVO?> {
            return arrayOfNulls(size)
        }
    }
}
