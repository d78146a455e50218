/*
 * Base for the routers: keeps a weak reference to the attached activity and a timestamp used to
 * suppress show actions repeated within a second.
 */
package tv.com.selvoro.globocastsdk.view.router

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import android.ui.runOnActivityOrQueue
import java.lang.ref.WeakReference

abstract class BaseRouter {

    private var activityRef: WeakReference<FragmentActivity>? = null

    open fun attach(activity: FragmentActivity?) {
        activityRef = if(activity!=null) WeakReference(activity) else null
    }

    fun getActivityRef() = activityRef

    private var lastShownTime: Long = 0

    protected fun elapsedSinceLastShow(): Long {
        // Uses the monotonic boot clock, so before any markShown call this is simply the time
        // since boot.
        return SystemClock.elapsedRealtime() - lastShownTime
    }

    // Actions within one second of the last one are treated as repeated
    fun isRecentlyShown(): Boolean {
        return elapsedSinceLastShow() < 1000
    }

    protected fun runWhenActive(action: () -> Unit) {
        // A cleared or never-attached activity reference passes null here.
        return runOnActivityOrQueue(getActivityRef()?.get(), action)
    }

    protected fun markShown() {
        lastShownTime = SystemClock.elapsedRealtime()
    }

    companion object {

    }
}
