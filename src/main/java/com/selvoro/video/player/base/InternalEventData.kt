package com.selvoro.video.player.base

/** Bundle keys of the SDK internal events. */
enum class InternalEventData(val value: String) {
    HINT_SIZE("hintSize"),
    ANIMATE_MEDIA_CONTROL_BOTTOM_GUIDELINE("animateMediaControlBottomGuideline"),
    GA_EVENT_NAME("gaEventName")
}
