package tv.com.selvoro.globocastsdk.commons.threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs the SDK's work on one background thread, or posts it to the main thread. */
class BackgroundExecutor private constructor() {

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(action: () -> Unit) {
        executor.execute(action)
    }

    fun executeOnMainThread(action: () -> Unit) {
        mainHandler.post(action)
    }

    companion object {
        private val instance by lazy { BackgroundExecutor() }

        fun instance(): BackgroundExecutor = instance
    }
}
