/*
 * initialize first stores the Context in ContextStore and ViewRouters, then builds CastSdk. The
 * CastSdk init block hands the service providers and a weak Context reference to CastManager. The
 * result goes into the companion's instance, which stays null until initialize runs. Each CastSdk
 * creates its own connector, session, download, registrar and button-connector objects.
 */
package app.sdk

import android.content.Context
import app.cast.CastManager
import app.pelrebex.AuthProviderRegistrar
import app.cast2.CastServiceProvider
import app.context.ContextStore
import app.download.DownloadManager
import app.session.SessionManager
import java.lang.ref.WeakReference
import tv.com.selvoro.globocastsdk.api.connector.GlobocastButtonConnector
import tv.com.selvoro.globocastsdk.api.connector.GlobocastConnector
import tv.com.selvoro.globocastsdk.view.router.ViewRouters

class CastSdk private constructor(services: List<CastServiceProvider>, context: WeakReference<Context>) {
    val connector = GlobocastConnector()
    val sessionManager = SessionManager()
    val downloadManager = DownloadManager()
    val reporter = AuthProviderRegistrar()
    val buttonConnector = GlobocastButtonConnector()

    init {
        CastManager.init(services, context)
    }

    companion object {
        var instance: CastSdk? = null

        fun initialize(services: List<CastServiceProvider>, context: Context) {
            ContextStore.init(context)
            ViewRouters.init(context)
            // Calling initialize again reruns every step and replaces the previous instance.
            instance = CastSdk(services, WeakReference(context))
        }
    }
}

/**
 * Lets callers use the GlobocastSdk name for the same class.
 */
typealias GlobocastSdk = CastSdk
