/*
 * Declares a schema class that inherits everything from HorizonEventsBuilder and adds no members.
 */
package com.selvoro.video.player.internal

internal class DefaultSessionSchema : HorizonEventsBuilder()
