package com.selvoro.video.player.internal

/** Core events the Player fragment re-emits to its listeners. */
class CoreModeConfig(val coreModes: Set<String>)

/** Container events the Player fragment re-emits to its listeners. */
class ContainerModeConfig(val containerModes: Set<String>)

/** Playback events the Player fragment re-emits to its listeners. */
class PlaybackModeConfig(val playbackModes: Set<String>)
