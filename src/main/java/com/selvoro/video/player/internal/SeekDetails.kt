package com.selvoro.video.player.internal

/** Where a seek goes, in seconds; SeekAccessibilityAnnouncer reads it in place of the playback's position. */
class SeekDetails(val position: Double)
