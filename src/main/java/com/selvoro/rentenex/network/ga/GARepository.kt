package com.selvoro.rentenex.network.ga

import analytics.data.AnalyticData
import analytics.repository.AnalyticsRepository
import com.selvoro.receitasmobile.core.ServerSettings
import retrofit2.Retrofit

/** The GA collect endpoint, as a Retrofit service. */
interface GAService

/** One Retrofit on the GA collect host, built on first access. */
object GARetrofitProvider {
    private val retrofit by lazy {
        Retrofit.Builder().baseUrl(ServerSettings.resolve("https://www.google-analytics.com/")).build()
    }

    fun <T> createService(service: Class<T>): T = retrofit.create(service)
}

/** Sends to every account in [accounts] through [gaService]. */
internal class GARepository(
    private val gaService: GAService,
    private val accounts: List<AnalyticData>
) : AnalyticsRepository
