package tv.com.selvoro.globocastsdk.view.evsaNia.background

/** A notification button's action, sent as its ordinal. */
enum class PlaybackActionType { PLAY_PAUSE, STOP, MUTE, FORWARD, BACKWARD }
