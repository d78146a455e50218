/*
 * Keeps the activity-related switches and the hosting activity's class as entries of the player's
 * Options, so each getter reads what its setter wrote on the same Options.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.PlayerOption
import io.meltaria.player.base.Options

/** Reads and writes the activity-related settings (background playback, PiP, the hosting activity) on the options. */
object ActivityResolver {

    private const val ACTIVITY_CLASS = "activityClass"

    /**
     * A missing or non-Boolean entry reads as false, so background playback stays allowed by
     * default.
     */
    fun getDisableBackgroundPlayback(options: Options): Boolean =
        options[PlayerOption.DISABLE_BACKGROUND_PLAYBACK.value] as? Boolean ?: false

    fun setDisableBackgroundPlayback(options: Options, value: Boolean) {
        options[PlayerOption.DISABLE_BACKGROUND_PLAYBACK.value] = value
    }

    fun getDisablePictureInPictureMode(options: Options): Boolean =
        options[PlayerOption.DISABLE_PICTURE_IN_PICTURE_MODE.value] as? Boolean ?: false

    fun setDisablePictureInPictureMode(options: Options, value: Boolean) {
        options[PlayerOption.DISABLE_PICTURE_IN_PICTURE_MODE.value] = value
    }

    fun setActivityClass(options: Options, activityClass: Class<*>?) {
        // A null class writes nothing and keeps any class stored earlier.
        activityClass?.let { options[ACTIVITY_CLASS] = it }
    }

    /**
     * Null when no class was stored or the entry holds another type.
     */
    fun findActivityClass(options: Options): Class<*>? = options[ACTIVITY_CLASS] as? Class<*>
}
