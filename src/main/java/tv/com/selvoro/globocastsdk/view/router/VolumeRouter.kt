/*
 * Mirrors the device's music stream volume to the playback controller as a fraction from 0 to 1.
 * start records the current level and then watches system settings on the main looper. Each change
 * re-reads the current and maximum levels and passes them through updateVolume.
 */
package tv.com.selvoro.globocastsdk.view.router

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.cast.PlaybackController

class VolumeRouter(private val playback: PlaybackController) {
    private var lastVolume: Int? = null

    fun updateVolume(currentLevel: Int, maxLevel: Int) {
        // A zero or negative maximum is skipped so nothing is divided by it. A level equal to the
        // last one sent is also skipped. Example: 7 of 15 sends about 0.467.
        if (maxLevel <= 0 || currentLevel == lastVolume) {
            return
        }
        lastVolume = currentLevel
        playback.setVolume(currentLevel.toFloat() / maxLevel)
    }

    fun start(context: Context) {
        // Because the current level is recorded here, a change event is forwarded only if the
        // level differs from it.
        lastVolume = getCurrentVolume(context)
        context.applicationContext.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            /**
             * Volume change detector
             */
            object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    refreshVolume(context)
                }

                override fun deliverSelfNotifications(): Boolean = false
            }
        )
    }

    private fun getCurrentVolume(context: Context): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Without an AudioManager both levels read 0, and updateVolume ignores the result.
        return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
    }

    private fun getMaxVolume(context: Context): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        return audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
    }

    private fun refreshVolume(context: Context) {
        updateVolume(
            currentLevel = getCurrentVolume(context),
            maxLevel = getMaxVolume(context)
        )
    }
}
