/*
 * Posts work to an activity's UI thread and drops it once the activity is finishing. When there is
 * no activity or fragment, the work goes to a background executor instead.
 */
package android.ui

import android.app.Activity
import androidx.fragment.app.Fragment
import tv.com.selvoro.globocastsdk.commons.threading.BackgroundExecutor

fun runOnUiIfAlive(activity: Activity, action: () -> Unit) {
    activity.runOnUiThread {
        // The finishing check runs when the posted block executes, not when it is posted, so an
        // activity that finishes in between still drops the action.
        if (activity.isFinishing) return@runOnUiThread; action()
    }
}

fun runOnFragmentUi(fragment: Fragment, action: () -> Unit) {
    // If the fragment has no activity, the action is silently dropped.
    fragment.activity?.let { runOnUiIfAlive(it, action) }
}

fun runOnActivityOrQueue(activity: Activity?, action: () -> Unit) {
    // Only a null activity reaches the executor, and then the action runs off the UI thread.
    activity?.let { runOnUiIfAlive(it, action) } ?: BackgroundExecutor.instance().execute(action)
}

fun runOnFragmentOrQueue(fragment: Fragment?, action: () -> Unit) {
    // A non-null fragment with no activity drops the action rather than queueing it.
    fragment?.let { runOnFragmentUi(it, action) } ?: BackgroundExecutor.instance().execute(action)
}
