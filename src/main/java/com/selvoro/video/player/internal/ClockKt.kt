/*
 * Exposes milliseconds since boot, not counting deep sleep, as a top-level helper.
 */
package com.selvoro.video.player.internal

import android.os.SystemClock

internal fun uptimeMillis() = SystemClock.uptimeMillis()
