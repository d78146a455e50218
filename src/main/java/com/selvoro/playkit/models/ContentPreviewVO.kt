/*
 * Holds what a content preview screen shows: texts, an image, button visibility flags and several
 * nested value objects. It travels between Android components as a Parcelable. writeToParcel
 * writes every field in one fixed order, and CREATOR reads them back in that same order, passing
 * them to the constructor by position. Nullable nested objects, the enum and the Int are each
 * preceded by a 0/1 presence marker. Adding or moving a field means changing the constructor, the
 * writer and the reader together.
 */
package com.selvoro.playkit.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Only showMyListButton, showSubscriberButton and showWatchButton default to true, so an instance
 * built with no arguments shows those three buttons and hides the rest.
 */
data class ContentPreviewVO(
    val id: String? = null,
    val backgroundImage: String? = null,
    val continueWatching: ContinueWatchingVO? = null,
    val downloadVO: DownloadVO? = null,
    val description: String? = null,
    val errorType: ErrorType? = null,
    val isOnMyList: Boolean = false,
    val isContentAvailable: Boolean = false,
    val brandVO: BrandVO? = null,
    val logoMarginTop: Int? = null,
    val showDownloadButton: Boolean = false,
    val showLoading: Boolean = false,
    val showMoreInfoButton: Boolean = false,
    val showMyListButton: Boolean = true,
    val showSubscriberButton: Boolean = true,
    val showTrailerButton: Boolean = false,
    val showWatchButton: Boolean = true,
    val subscribePlanName: String? = null,
    val mainButtonText: String? = null,
    val title: String? = null,
    val titleDetailsVO: TitleDetailsVO? = null,
) : Parcelable {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(backgroundImage)
        // With continueWatching null, only a 0 is written; otherwise a 1 is written and the nested
        // object's fields follow inline, with no length prefix.
        if (continueWatching == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            continueWatching.writeToParcel(parcel, flags)
        }

        if (downloadVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            downloadVO.writeToParcel(parcel, flags)
        }

        parcel.writeString(description)

        if (errorType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum travels by its constant name, so the reader's valueOf fails if that name no
            // longer exists in ErrorType.
            parcel.writeString(errorType.name)
        }
        parcel.writeInt(if (isOnMyList) 1 else 0)
        parcel.writeInt(if (isContentAvailable) 1 else 0)

        if (brandVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            brandVO.writeToParcel(parcel, flags)
        }

        if (logoMarginTop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An Int cannot write null itself, so the marker carries it: 24 becomes 1 then 24, and
            // null becomes a single 0.
            parcel.writeInt(logoMarginTop)
        }

        // These seven flags must stay in this order, matching the run of readInt() != 0 calls in
        // createFromParcel.
        parcel.writeInt(if (showDownloadButton) 1 else 0)
        parcel.writeInt(if (showLoading) 1 else 0)
        parcel.writeInt(if (showMoreInfoButton) 1 else 0)
        parcel.writeInt(if (showMyListButton) 1 else 0)
        parcel.writeInt(if (showSubscriberButton) 1 else 0)
        parcel.writeInt(if (showTrailerButton) 1 else 0)
        parcel.writeInt(if (showWatchButton) 1 else 0)
        // writeString handles null strings itself, so strings need no presence marker.
        parcel.writeString(subscribePlanName)
        parcel.writeString(mainButtonText)
        parcel.writeString(title)

        if (titleDetailsVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            titleDetailsVO.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentPreviewVO> =
            object : Parcelable.Creator<ContentPreviewVO> {
                override fun createFromParcel(parcel: Parcel): ContentPreviewVO {
                    return ContentPreviewVO(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().run {
                            // The marker is read first; if it is nonzero, the nested creator reads
                            // the following fields; if it is 0, the result is null and nothing
                            // more is read.
                            takeIf { this != 0 }?.let { ContinueWatchingVO.CREATOR.createFromParcel(parcel) }
                        },
                        parcel.readInt().run {
                            takeIf { this != 0 }?.let { DownloadVO.CREATOR.createFromParcel(parcel) }
                        },
                        parcel.readString(),
                        parcel.readInt().run {
                            // The !! holds because a name string is always written after a marker
                            // of 1.
                            takeIf { this != 0 }?.let { ErrorType.valueOf(parcel.readString()!!) }
                        },
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt().run {
                            takeIf { this != 0 }?.let { BrandVO.CREATOR.createFromParcel(parcel) }
                        },
                        parcel.readInt().run {
                            // The second readInt runs only when the marker is nonzero, so a null
                            // logoMarginTop reads exactly one int.
                            takeIf { this != 0 }?.let { parcel.readInt() }
                        },
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().run {
                            takeIf { this != 0 }?.let { TitleDetailsVO.CREATOR.createFromParcel(parcel) }
                        }
                    )
                }

                // This gives an array of the requested size with every slot null, for the
                // framework to fill.
                override fun newArray(size: Int): Array<ContentPreviewVO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
