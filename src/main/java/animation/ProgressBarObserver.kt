package animation

import com.selvoro.rentenex.ui.consumption.components.progressbar.ProgressBarView

/** The pages' progress bars: shown when enabled, and run with the video on screen. */
class ProgressBarObserver<T : ProgressBarView>(private val enabled: Boolean) {
    private val observers = mutableListOf<T>()

    fun addObserver(observer: T) {
        observer.setProgressVisible(enabled)
        if (enabled) observers.add(observer)
    }

    fun removeObserver(observer: T) {
        observers.remove(observer)
    }

    fun start(duration: Long) = observers.forEach { it.startProgressAnimation(duration) }

    fun pause() = observers.forEach { it.pauseProgressAnimation() }

    fun resume() = observers.forEach { it.resumeProgressAnimation() }
}
