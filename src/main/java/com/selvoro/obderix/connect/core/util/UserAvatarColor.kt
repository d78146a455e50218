/*
 * Picks an avatar background color from the first letter of a name, grouping a to z and some
 * accented vowels into eight color buckets, with gray for everything else. getColor resolves the
 * bucket to a color resource, and getHexColor formats that color as a six-digit lowercase hex
 * string without alpha.
 */
package com.selvoro.obderix.connect.core.util

import android.content.Context
import res.ColorResources
import res.R

internal class UserAvatarColor {
    companion object {
        fun getHexColor(context: Context, name: String): String {
            // Masking with 0xffffff drops the alpha byte, so 0xFF3366CC becomes "#3366cc", and
            // %06x keeps leading zeros.
            return String.format("#%06x", (getColor(context, name) and 0xffffff))
        }

        fun getColor(context: Context, name: String) : Int {
            // The isBlank check also guards first(), which throws on an empty string. A name with
            // leading spaces still reaches fromLetter with ' ' and gets gray.
            return if (!name.isBlank()) {
                when (UserAvatarBackgroundColor.fromLetter(name.first())) {
                    UserAvatarBackgroundColor.RED -> ColorResources.getColor(context, R.color.avatar_background_red)
                    UserAvatarBackgroundColor.ORANGE -> ColorResources.getColor(context, R.color.avatar_background_orange)
                    UserAvatarBackgroundColor.GREEN -> ColorResources.getColor(context, R.color.avatar_background_green)
                    UserAvatarBackgroundColor.YELLOW -> ColorResources.getColor(context, R.color.avatar_background_yellow)
                    UserAvatarBackgroundColor.CIAN -> ColorResources.getColor(context, R.color.avatar_background_cian)
                    UserAvatarBackgroundColor.BLUE -> ColorResources.getColor(context, R.color.avatar_background_blue)
                    UserAvatarBackgroundColor.PURPLE -> ColorResources.getColor(context, R.color.avatar_background_purple)
                    UserAvatarBackgroundColor.PINK -> ColorResources.getColor(context, R.color.avatar_background_pink)
                    UserAvatarBackgroundColor.GRAY -> ColorResources.getColor(context, R.color.avatar_background_gray)
                }
            } else {
                ColorResources.getColor(context, R.color.avatar_background_gray)
            }
        }
    }

    private enum class UserAvatarBackgroundColor(val letterList: List<Char>) {
        RED(listOf('a', 'â', 'á')),
        ORANGE(listOf('b', 'c', 'd', 'e', 'é', 'ê')),
        GREEN(listOf('f', 'g', 'h', 'i', 'í', 'î')),
        YELLOW(listOf('j', 'k', 'l')),
        CIAN(listOf('m', 'n', 'o', 'ó', 'ô')),
        BLUE(listOf('p', 'q', 'r')),
        PURPLE(listOf('s', 't', 'u', 'v')),
        PINK(listOf('w', 'x', 'y', 'z')),
        GRAY(emptyList());
        
        companion object {
            // Letters not listed by any color fall back to gray.
            fun fromLetter(letter: Char): UserAvatarBackgroundColor {
                // The letter is lowercased before lookup, so 'A' and 'a' both map to RED and 'É'
                // maps to ORANGE. GRAY's empty list never matches, so GRAY comes only from the
                // fallback.
                return values().firstOrNull { it.letterList.contains(letter.lowercaseChar()) } ?: GRAY
            }
        }
    }
}
