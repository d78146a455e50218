package com.selvoro.receitasmobile.ad

import com.selvoro.receitasmobile.tracking.WelredorManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/** The app's ad settings for the player, and the job that fills the ad targeting. */
class AdManager private constructor() {

    /** The dispatchers the ad work runs on. */
    class DispatcherProvider {
        fun main(): CoroutineDispatcher = Dispatchers.Main
        fun io(): CoroutineDispatcher = Dispatchers.IO
    }

    /** The audience id of this install. */
    class WelredorId(val id: String)

    private var job: Job? = null

    /** The running targeting job; a new one cancels the previous. */
    fun setJob(job: Job) {
        this.job?.cancel()
        this.job = job
    }

    fun defaultDispatcher() = DispatcherProvider()

    suspend fun getWelredorId(dispatchers: DispatcherProvider): WelredorId? = withContext(dispatchers.io()) {
        runCatching { WelredorId(WelredorManager.getInstance().userId()) }.getOrNull()
    }

    fun getClientAccount(): String = CLIENT_ACCOUNT

    fun getEnvironment(): String = ENVIRONMENT

    /** The viewer's region for geo-targeted ads: the device's country. */
    fun getGeo(): String = java.util.Locale.getDefault().country

    companion object {
        private const val CLIENT_ACCOUNT = "1001"
        private const val ENVIRONMENT = "production"
        private val instance = AdManager()

        fun getInstance() = instance
    }
}
