/*
 * Subclass of CoreEventFilter that adds nothing, keeping all inherited behavior.
 */
package com.selvoro.video.player.internal

internal class PlayerPluginStub : CoreEventFilter()
