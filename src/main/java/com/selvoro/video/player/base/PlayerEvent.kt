package com.selvoro.video.player.base

/** Events of the SDK player (ads, authorization, exit) that the Player fragment re-emits. */
enum class PlayerEvent(val value: String) {
    AUTHORIZED("authorized"),
    DFP_DID_PAUSE_CONTENT("dfpDidPauseContent"),
    DFP_DID_REMOVE_AD_CONTENT("dfpDidRemoveAdContent"),
    DFP_DID_RESUME_CONTENT("dfpDidResumeContent"),
    DID_CLICK_AD("didClickAd"),
    DID_COMPLETE_ALL_ADS("didCompleteAllAds"),
    DID_LOAD_AD("didLoadAd"),
    DID_PAUSE_AD("didPauseAd"),
    DID_RESUME_AD("didResumeAd"),
    DID_SKIP_AD("didSkipAd"),
    PLAYING_AD("playingAd"),
    REQUEST_EXIT_PLAYER("requestExitPlayer"),
    WILL_PLAY_AD("willPlayAd")
}
