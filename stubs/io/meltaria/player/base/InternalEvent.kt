// Stand-in for the Meltaria player framework's InternalEvent (outside code): events between its components
package io.meltaria.player.base

enum class InternalEvent(val value: String) {
    CLOSE_MODAL("closeModal"),
    DID_CHANGE_ACTIVE_CONTAINER("didChangeActiveContainer"),
    DID_CHANGE_ACTIVE_PLAYBACK("didChangeActivePlayback"),
    DID_CHANGE_PLAYBACK("didChangePlayback"),
    DID_CLOSE_AMAZON_HUD("didCloseAmazonHud"),
    DID_END_DAI_AD_BREAK("didEndDaiAdBreak"),
    DID_END_DAI_AD_PERIOD("didEndDaiAdPeriod"),
    DID_ENTER_BACKGROUND("didEnterBackground"),
    DID_ENTER_FOREGROUND("didEnterForeground"),
    DID_OPEN_AMAZON_HUD("didOpenAmazonHud"),
    DID_RENEW_RESOURCE("didRenewResource"),
    DID_START_DAI_AD_BREAK("didStartDaiAdBreak"),
    DID_START_DAI_AD_PERIOD("didStartDaiAdPeriod"),
    DID_TAP_DAI_DISPLAY_CONTAINER("didTapDaiDisplayContainer"),
    DID_UPDATE_INTERACTING("didUpdateInteracting"),
    DID_UPDATE_OPTIONS("didUpdateOptions"),
    OPEN_MODAL("openModal"),
    START_FOREGROUND_SERVICE_ERROR("startForegroundServiceError"),
    WILL_CHANGE_SOURCE("willChangeSource"),
    WILL_DESTROY_VIEW("willDestroyView"),
    WILL_HIDE_MEDIA_CONTROL("willHideMediaControl"),
    WILL_LOAD_SOURCE("willLoadSource"),
    WILL_SHOW_MEDIA_CONTROL("willShowMediaControl")
}
