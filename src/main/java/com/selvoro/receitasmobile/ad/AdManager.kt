package com.selvoro.receitasmobile.ad

import ads.AdBanners
import ads.AdTargeting
import com.selvoro.receitasmobile.authentication.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The app's side of the ads: the targeting of the banners and the player's ad settings.
 */
object AdManager {

    private var job: Job? = null

    fun getInstance(): AdManager = this

    /** Keeps the player's targeting job, cancelling the one before it. */
    fun setJob(job: Job) {
        this.job?.cancel()
        this.job = job
    }

    fun defaultDispatcher() = AdDispatchers

    object AdDispatchers {
        fun main() = Dispatchers.Main
        fun io() = Dispatchers.IO
    }

    class WelredorId(val id: String)

    /** The audience SDK's id of this install, null while its client is not started. */
    suspend fun getWelredorId(dispatchers: AdDispatchers): WelredorId? = withContext(dispatchers.io()) {
        selsalio.WelredorManager.getWelredor()?.currentUserId()?.let(::WelredorId)
    }

    fun getClientAccount() = "YOUR_AD_ACCOUNT_ID"

    fun getEnvironment() = "production"

    fun getGeo() = "BR"

    /**
     * The targeting a banner request sends: the slot's params normalized by AdTargeting, with the
     * session and id of AuthManager's user, and the user's Navegg segments.
     */
    fun getBannerTargeting(params: HashMap<String, String>): HashMap<String, String> {
        AdTargeting.setUserSession(AuthManager.isLoggedIn(), AuthManager.getGlbId())
        AdTargeting.setTargetingParams(params)
        AdTargeting.normalizeTargeting()
        AdBanners.addSegmentTargeting { key, value -> params[key] = value }
        return AdTargeting.getTargetingParams()
    }
}
