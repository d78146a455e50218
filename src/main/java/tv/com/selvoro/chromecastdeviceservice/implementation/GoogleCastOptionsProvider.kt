/*
 * Supplies CastOptions to the Cast framework using a receiver application id held in the
 * companion, which setApplicationId fills in.
 */
package tv.com.selvoro.chromecastdeviceservice.implementation

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

/** Gives CastContext the receiver application id that GoogleCastServiceFactory was made with. */
class GoogleCastOptionsProvider : OptionsProvider {

    /**
     * appId is read each time options are asked for, so it must be set before CastContext first
     * requests them.
     */
    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder().setReceiverApplicationId(appId).build()

    /**
     * Returning null adds no extra session providers.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    companion object {
        /**
         * The id is process-wide and starts empty until it is set.
         */
        private var appId = ""

        fun setApplicationId(appId: String) {
            this.appId = appId
        }
    }
}
