/*
 * Holds the strings, click flag and three optional nested objects of a recipe highlight card, and
 * flattens them into a Parcel. writeToParcel writes five strings, then the Boolean as an int, then
 * each nested object behind an int presence flag. CREATOR reads the fields in exactly that
 * sequence. Adding or reordering a field means changing both methods together, or later reads will
 * pick up the wrong values.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

data class RecipeHighlightVO(
    val background: String? = null,
    val cta: String? = null,
    val category: String? = null,
    val headlineText: String? = null,
    val id: String? = null,
    val isCardClickable: Boolean = false,
    val itemDetails: ItemDetailsVO? = null,
    val author: AuthorVO? = null,
    val titleDetailsVO: TitleDetailsVO? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(background)
        out.writeString(cta)
        out.writeString(category)
        out.writeString(headlineText)
        out.writeString(id)
        // The Boolean is stored as an int: true becomes 1 and false becomes 0.
        out.writeInt(if (isCardClickable) 1 else 0)
        // Each nullable nested object is preceded by a marker. A 0 means it is absent and nothing
        // follows; a 1 means its own fields come next.
        if (itemDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            itemDetails.writeToParcel(out, flags)
        }
        if (author == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            author.writeToParcel(out, flags)
        }
        if (titleDetailsVO == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            titleDetailsVO.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RecipeHighlightVO> {
        override fun createFromParcel(parcel: Parcel): RecipeHighlightVO {
            // Named arguments are evaluated in source order, so the reads happen as listed. For
            // example, five strings followed by 1, 0, 1 with the author's fields, then 0, give a
            // clickable card with only author set.
            return RecipeHighlightVO(
                background = parcel.readString(),
                cta = parcel.readString(),
                category = parcel.readString(),
                headlineText = parcel.readString(),
                id = parcel.readString(),
                isCardClickable = parcel.readInt() != 0,
                itemDetails = if (parcel.readInt() == 0) null else ItemDetailsVO.CREATOR.createFromParcel(parcel),
                author = if (parcel.readInt() == 0) null else AuthorVO.CREATOR.createFromParcel(parcel),
                titleDetailsVO = if (parcel.readInt() == 0) null else TitleDetailsVO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RecipeHighlightVO?> {
            return arrayOfNulls(size)
        }
    }
}
