package com.selvoro.video.player.internal

import com.selvoro.video.player.PlayerOption
import io.meltaria.player.base.Options

/** Whether the options turn the ads off. */
internal object PlayerOptionsChecker {
    fun isEnabled(options: Options) = options[PlayerOption.DISABLE_ADS.value] == true
}
