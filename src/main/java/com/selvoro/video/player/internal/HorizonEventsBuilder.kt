package com.selvoro.video.player.internal

/** The base of the session schema the mobile graph provides as its CapabilityProvider. */
internal open class HorizonEventsBuilder : CapabilityProvider
