// Stand-in for the Meltaria player framework's Event (outside code): public player events
package io.meltaria.player.base

enum class Event(val value: String) {
    DID_COMPLETE("didComplete"),
    DID_ENTER_PIP("didEnterPip"),
    DID_EXIT_PIP("didExitPip"),
    DID_PAUSE("didPause"),
    DID_SEEK("didSeek"),
    DID_STOP("didStop"),
    DID_UPDATE_POSITION("didUpdatePosition"),
    DID_UPDATE_POSTER("didUpdatePoster"),
    ERROR("error"),
    EXIT_FULLSCREEN("exitFullscreen"),
    MEDIA_SESSION_ACTION("mediaSessionAction"),
    ON_DESTROY("onDestroy"),
    ON_PAUSE("onPause"),
    ON_RESUME("onResume"),
    PLAYBACK_NOT_SUPPORTED("playbackNotSupported"),
    PLAYING("playing"),
    READY("ready"),
    REQUEST_FULLSCREEN("requestFullscreen"),
    REQUEST_POSTER_UPDATE("requestPosterUpdate"),
    STALLING("stalling"),
    WATCH_SESSION_END("watchSessionEnd"),
    WILL_PAUSE("willPause"),
    WILL_PLAY("willPlay"),
    WILL_SEEK("willSeek"),
    WILL_STOP("willStop")
}
