/*
 * Keeps a nullable playing flag, where null means loading, and reports it to a weakly held
 * Observer as ON, OFF or LOADING. setOn notifies only on a change. toggle does nothing while
 * loading. Otherwise it announces LOADING and asks the observer to play or pause, while the stored
 * flag stays unchanged until setOn is called.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia

import tv.com.selvoro.globocastsdk.view.evsaNia.viewModels.PlaybackState
import java.lang.ref.WeakReference

/**
 * Tracks the playback state
 */
internal class PlaybackStateTracker(
    private var isPlaying: Boolean?,
    observer: Observer
) {
    /**
     * After clearObserver or collection, every notification is silently dropped.
     */
    private val observer: WeakReference<Observer> = WeakReference(observer)

    fun setOn(isPlaying: Boolean?) {
        // Calling setOn(true) twice notifies once, and setOn(null) reports LOADING.
        if (this.isPlaying != isPlaying) {
            this.isPlaying = isPlaying
            notifyPlayingState(isPlaying)
        }
    }

    fun notifyPlayingState(isPlaying: Boolean?) {
        when (isPlaying) {
            true -> observer.get()?.onPlaybackStateChanged(PlaybackState.ON, this)
            false ->  observer.get()?.onPlaybackStateChanged(PlaybackState.OFF, this)
            null -> observer.get()?.onPlaybackStateChanged(PlaybackState.LOADING, this)
        }
    }

    fun clearObserver() {
        observer.clear()
    }

    fun onPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            observer.get()?.onPlaying(this)
        } else {
            observer.get()?.onPaused(this)
        }
    }

    fun toggle() {
        isPlaying?.let {
            notifyPlayingState(null)
            onPlayingChanged(isPlaying = !it)
        }
    }

    interface Observer {
        fun onPlaying(controls: PlaybackStateTracker)
        fun onPlaybackStateChanged(state: PlaybackState, controls: PlaybackStateTracker)
        fun onPaused(controls: PlaybackStateTracker)
    }
}
