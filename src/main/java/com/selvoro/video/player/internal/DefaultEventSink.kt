/*
 * Declares a concrete internal subclass of AdPlaybackEventsSource that adds no members.
 */
package com.selvoro.video.player.internal

internal class DefaultEventSink : AdPlaybackEventsSource()
