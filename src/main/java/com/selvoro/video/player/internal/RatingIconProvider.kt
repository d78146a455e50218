/*
 * Maps a content rating string to a drawable resource, choosing either the self-rated icon set or
 * the standard set. Any rating other than L, 10, 12, 14, 16 or 18 gives null.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.R

internal class RatingIconProvider {
    companion object {
        fun getRatingIconRes(contentRating: String, selfRated: Boolean): Int? {
            fun iconWithoutSelfRated(): Int? {
                // Matching is exact and case-sensitive, so "l" or " 14" return null.
                return when (contentRating) {
                    "10" -> R.drawable.ic_rating_10
                    "12" -> R.drawable.ic_rating_12
                    "14" -> R.drawable.ic_rating_14
                    "16" -> R.drawable.ic_rating_16
                    "18" -> R.drawable.ic_rating_18
                    "L" -> R.drawable.ic_rating_l
                    else -> null
                }
            }

            fun iconSelfRated(): Int? {
                return when (contentRating) {
                    "L" -> R.drawable.ic_self_rating_al
                    "10" -> R.drawable.ic_self_rating_a10
                    "12" -> R.drawable.ic_self_rating_a12
                    "14" -> R.drawable.ic_self_rating_a14
                    "16" -> R.drawable.ic_self_rating_a16
                    "18" -> R.drawable.ic_self_rating_a18
                    else -> null
                }
            }



            // For example, ("14", true) returns ic_self_rating_a14 and ("14", false) returns
            // ic_rating_14.
            return if (selfRated) iconSelfRated() else iconWithoutSelfRated()
        }
    }
}
