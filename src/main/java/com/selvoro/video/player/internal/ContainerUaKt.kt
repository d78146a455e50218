/*
 * Two Container helpers that read account identifiers out of the container's options.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.PlayerOption
import io.meltaria.player.components.Container

internal fun Container.playerUA(): String {
    return EnvironmentConfig.fromOptions(options).gaAccount
}

internal fun Container.productUA(): String? {
    // Yields null when the option is absent or is not a String.
    return options[PlayerOption.GA_PRODUCT_UA.value] as? String
}
