package tv.com.selvoro.chromecastdeviceservice

import android.content.Context
import app.cast2.CastService
import app.cast2.CastServiceProvider
import tv.com.selvoro.chromecastdeviceservice.implementation.GoogleCastOptionsProvider

/**
 * Factory that produces instance of Google cast service. This factory defines the application id that will be used
 * on discovery and session creation.
 */
class GoogleCastServiceFactory(
    /**
        * The application id used for casting to GMS Chromecast devices
        */
    val appId: String
) :
    CastServiceProvider {

    /**
     * Runs at construction so the options provider holds the application id before any service or
     * cast context is created.
     */
    init {
        GoogleCastOptionsProvider.setApplicationId(appId)
    }

    override fun createService(context: Context): CastService {
        // Passes the factory itself so discovery can read appId.
        return GoogleDeviceService(context, this)
    }

}
