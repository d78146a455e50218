/*
 * Process-wide holder that builds one of each router around the cast manager's shared playback
 * controller, and starts volume tracking when it is created. init must run before requireInstance.
 * attachRouters then points every router at the current activity and hands the toolbar to the cast
 * button.
 */
package tv.com.selvoro.globocastsdk.view.router

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.cast.CastManager
import pelrebex.AuthProvider

class ViewRouters private constructor(context: Context) {
    companion object {

        private var instance:ViewRouters? = null

        fun init(context: Context) {
            // Each call builds a new set of routers and replaces the previous instance.
            instance = ViewRouters(context)
        }

        fun requireInstance(): ViewRouters {
            return instance ?: throw Exception("Globocast wast not configured! Call Globocast.castMedia() on the Application's onCreate.")
        }
    }

    val deviceListRouter = DeviceListRouter()
    val languageSettingsRouter = LanguageSettingsRouter()
    val expandedControlsRouter = ExpandedControlsRouter(CastManager.getPlayback())
    val miniControllerRouter = MiniControllerViewRouter(CastManager.getPlayback())
    val castButtonRouter = CastButtonViewRouter(CastManager.getPlayback())
    val volumeRouter = VolumeRouter(CastManager.getPlayback())
    val authenticationRouter = AuthenticationRouter(CastManager.getAuth())

    init {
        // Volume tracking starts with the given context as soon as the holder is built.
        volumeRouter.start(context)
    }

    fun attachRouters(activity: FragmentActivity?, toolbar: ViewGroup?) {
        miniControllerRouter.attach(activity)
        expandedControlsRouter.attach(activity)
        deviceListRouter.attach(activity)
        languageSettingsRouter.attach(activity)
        // The cast button also needs the toolbar; with a null toolbar it still updates its
        // activity reference.
        castButtonRouter.attachToContainer(activity, toolbar)
        authenticationRouter.attach(activity)
    }

    fun setAuthProvider(authProvider: AuthProvider) {
        authenticationRouter.setAuthProvider(authProvider)
    }

    fun openExpandedControls() {
        expandedControlsRouter.openExpandedControls()
    }
}
