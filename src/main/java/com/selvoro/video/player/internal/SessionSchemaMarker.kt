package com.selvoro.video.player.internal

/**
 * Declares an interface with no members; implementing it adds no behavior.
 */
internal interface SessionSchemaMarker
