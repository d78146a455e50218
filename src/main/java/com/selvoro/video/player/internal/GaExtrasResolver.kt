/*
 * Reads the GA extras entry from a container's options; yields null if the entry is absent or not
 * a Map, and its key and value types are not checked.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.PlayerOption
import io.meltaria.player.components.Container

internal object GaExtrasResolver {
    fun getGaExtras(container: Container): Map<String, String>? {
        return container.readGaExtras()
    }

    private fun Container.readGaExtras(): Map<String, String>? {
        return options[PlayerOption.GA_EXTRAS.value] as? Map<String, String>
    }
}
