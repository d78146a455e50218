package app.download

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import tv.com.selvoro.globocastsdk.view.router.ViewRouters

/** Places the cast button (and the other routers) in an activity, and takes them off again. */
class DownloadManager {

    fun addCastButton(activity: FragmentActivity?, container: ViewGroup?) {
        ViewRouters.requireInstance().attachRouters(activity, container)
    }

    fun removeCastButton(activity: FragmentActivity) {
        val routers = ViewRouters.requireInstance()
        if (routers.castButtonRouter.getActivityRef()?.get() === activity) routers.attachRouters(null, null)
    }
}
