/*
 * Builds the tracking events sent for actions on a video, each pairing the content with a fixed
 * action label. Volume and swipe labels come from the nested enums, and share also carries the
 * chosen social network.
 */
package com.selvoro.rentenex.ui.consumption.analytics

import content.Content
import content.TrackingEvent
import app.tracking.BaseVideoGoal
import app.tracking.SocialVideoGoal
import app.tracking.VideoGoal

object EventFactory {
    fun createVolumeEvent(
        content: Content,
        status: VolumeButtonStatus,
    ): TrackingEvent {
        return BaseVideoGoal(content, status.value)
    }

    fun createSwipeEvent(
        content: Content,
        direction: SwipeDirections,
    ): TrackingEvent {
        return BaseVideoGoal(content, direction.value)
    }

    fun createShareEvent(
        content: Content,
        socialNetwork: String,
    ): TrackingEvent {
        return SocialVideoGoal(content, "compartilhar", socialNetwork)
    }

    fun createCloseEvent(content: Content): TrackingEvent {
        return BaseVideoGoal(content, "fechar")
    }

    fun createCtaEvent(content: Content): TrackingEvent {
        return VideoGoal(content, "cta")
    }

    /**
     * Each value is the label the swipe event sends for that direction.
     */
    enum class SwipeDirections(val value: String) {
        NEXT("proximo"),
        PREVIOUS("anterior"),
    }

    enum class VolumeButtonStatus(val value: String) {
        MUTE("mutar"),
        UNMUTE("desmutar"),
    }
}
