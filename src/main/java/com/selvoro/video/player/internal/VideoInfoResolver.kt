/*
 * Resolves video display fields by preferring values from player options and falling back to
 * PlayerVideoInfo, and answers mime type prefix checks.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.InternalOption
import com.selvoro.video.player.base.PlayerMimeType
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options

internal object VideoInfoResolver {

    fun isSelfRated(videoInfo: PlayerVideoInfo?, options: Options?): Boolean {
        // An option of false still wins; videoInfo is used only when the option is missing or not
        // a Boolean.
        return (options?.get(InternalOption.VIDEO_SELF_RATED.value) as? Boolean)
            ?: videoInfo?.selfRated
            ?: false
    }

    fun resolveContentRating(videoInfo: PlayerVideoInfo?, options: Options?): String? {
        return ((options?.get(InternalOption.VIDEO_CONTENT_RATING.value) as? String)
            ?.takeIf {
                // An empty option string falls through to the video info rating.
                it.isNotEmpty()
            }
            ?: videoInfo?.contentRating)
    }

    fun resolveTitle(videoInfo: PlayerVideoInfo?, options: Options?): String? {
        // Without a metadata Map the title comes straight from videoInfo; with one, a missing or
        // empty TITLE entry also falls back.
        val metadataMap: Map<String, String> =
            (options?.get(PlayerOption.METADATA.value) as? Map<String, String>)
                ?: return videoInfo?.title

        return (metadataMap[PlayerOption.MetadataOption.TITLE.value]
            ?.takeIf {
                it.isNotEmpty()
            }
            ?: videoInfo?.title)
    }

    /**
     * Follows the same fallback rules as resolveTitle, with program as the fallback.
     */
    fun resolveSecondaryText(videoInfo: PlayerVideoInfo?, options: Options?): String? {
        val metadataMap: Map<String, String> =
            (options?.get(PlayerOption.METADATA.value) as? Map<String, String>)
                ?: return videoInfo?.program

        return (metadataMap[PlayerOption.MetadataOption.SECONDARY_TEXT.value]
            ?.takeIf {
                it.isNotEmpty()
            }
            ?: videoInfo?.program)
    }

    fun buildPosterUrl(videoId: Int?, options: Options): String? {
        return (options[MeltariaOption.POSTER.value] as String?)
            ?.takeIf { it.isNotEmpty() }
            ?: videoId?.let {
                // The host number is (id % 4) + 1, zero-padded; for example, id 1234 gives 2 + 1,
                // so "03". A non-empty poster option skips this step.
                val imageNumberId = "0${(it % 4) + 1}"
                return "https://s$imageNumberId.video.imagecdn.example/x720/$it.jpg"
            }
    }

    fun isVideoMimeType(mimeType: String?): Boolean {
        return mimeType?.startsWith(PlayerMimeType.VIDEO_ID.value) == true
    }

    fun hasMimeType(options: Options, vararg mimeTypes: PlayerMimeType): Boolean {
        // A null mime type, or no types given, returns false.
        val mimeType = options.mimeType ?: return false
        return mimeTypes.any { mimeType.startsWith(it.value) }
    }

}
