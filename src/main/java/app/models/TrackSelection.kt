package app.models

/** A cast device's mute state and volume (0..1, null when unknown). */
data class TrackSelection(val isMuted: Boolean, val volume: Float?)
