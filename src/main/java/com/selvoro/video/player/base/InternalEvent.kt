/*
 * Gives each internal player event its string value, which is the constant in lowerCamel case,
 * such as DID_QUICK_SEEK as didQuickSeek; entries stay in alphabetical order.
 */
package com.selvoro.video.player.base

/** Events between the SDK plugins and playbacks. */
enum class InternalEvent(val value: String) {
    /**
     * Drawer and drawer hint each have WILL_ and DID_ entries for show and hide; only the hint has
     * a resize event.
     */
    DID_HIDE_DRAWER("didHideDrawer"),
    DID_HIDE_DRAWER_HINT("didHideDrawerHint"),
    DID_LOAD_DAI_ADS_LOADER("didLoadDaiAdsLoader"),
    DID_LOAD_RESOURCE("didLoadResource"),
    DID_QUICK_SEEK("didQuickSeek"),
    DID_REQUEST_CLOSE_NOTIFICATION("didRequestCloseNotification"),
    DID_RESIZED_DRAWER_HINT("didResizedDrawerHint"),
    DID_SETUP_PLAYER("didSetupPlayer"),
    DID_SHOW_DRAWER("didShowDrawer"),
    DID_SHOW_DRAWER_HINT("didShowDrawerHint"),
    GA_UNTRACKED_EVENT("gaUntrackedEvent"),
    MEDIA_SESSION_TOKEN("mediaSessionToken"),
    WILL_HIDE_DRAWER("willHideDrawer"),
    WILL_HIDE_DRAWER_HINT("willHideDrawerHint"),
    WILL_RELEASE_PLAYER("willReleasePlayer"),
    WILL_SHOW_DRAWER("willShowDrawer"),
    WILL_SHOW_DRAWER_HINT("willShowDrawerHint")
}
