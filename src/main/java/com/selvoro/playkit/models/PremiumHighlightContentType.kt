/*
 * Plain enum of TITLE, VIDEO, LIVE and EVENT, with no fields.
 */
package com.selvoro.playkit.models

enum class PremiumHighlightContentType {
    TITLE,
    VIDEO,
    LIVE,
    EVENT
}
