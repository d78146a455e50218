package com.selvoro.video.player.internal

import io.meltaria.player.base.Options

/** The video session id of the current source, kept in the options for the plugins that read it. */
internal fun Options.setVideoSessionId(videoSessionId: String?) {
    this["videoSessionId"] = videoSessionId
}

/** The video info that an offline source carries in its options. */
internal val Options.videoInfo: PlayerVideoInfo
    get() = options["videoInfo"] as PlayerVideoInfo
