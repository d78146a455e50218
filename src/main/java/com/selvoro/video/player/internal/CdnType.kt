/*
 * Enumerates two CDN types, each carrying a lowercase name string.
 */
package com.selvoro.video.player.internal

enum class CdnType(val cdnName: String) {
    GLOBO("globo"), AKAMAI("akamai");

    companion object
}
