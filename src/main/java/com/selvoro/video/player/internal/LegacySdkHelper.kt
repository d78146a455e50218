package com.selvoro.video.player.internal

import io.meltaria.player.Player
import io.meltaria.player.components.Core

// The player lifecycle hooks SdkHelperFactory picks by Android version; nothing in the tree gives them work.
internal class LegacySdkHelper : PlayerLifecycleListener {
    override fun onStart() {}
    override fun onAttach(player: Player, core: Core?) {}
    override fun onResume() {}
    override fun onStop() {}
    override fun onDestroy() {}
}
