/*
 * Builds an analytics repository that reports to the built-in tracking id and, when a ua is given,
 * also to that one, both under the same product name.
 */
package app.rentenex.wiring

import analytics.data.AnalyticData
import analytics.repository.AnalyticsRepository
import com.selvoro.rentenex.network.ga.GARepository
import com.selvoro.rentenex.network.ga.GARetrofitProvider
import com.selvoro.rentenex.network.ga.GAService

object GaRepositoryProvider {

    private const val gaIdReceitas = "UA-00000000-0"

    fun createGaRepository(ua: String?, productName: String): AnalyticsRepository {
        val gaService = GARetrofitProvider.createService(
            GAService::class.java
        )

        // The built-in account is always first in the list.
        val accounts = mutableListOf(AnalyticData(gaIdReceitas, productName))
        if (ua != null) accounts.add(AnalyticData(ua, productName))

        return GARepository(gaService, accounts)
    }
}
