package com.selvoro.video.player.internal

/** What the mobile graph provides under CapabilityProvider; nothing in the player asks it for a member. */
internal interface CapabilityProvider
