/*
 * Exception wrapping a cause; Ga4Plugin reports such events as untracked.
 */
package com.selvoro.video.player.internal

internal class HttpException(cause: Throwable) : Exception(cause)
