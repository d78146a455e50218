/*
 * Assembles the feed use case by creating the service through the shared Retrofit provider,
 * wrapping it in a repository, and wrapping that in the use case; each call builds a new
 * repository and use case.
 */
package app.rentenex.wiring

import com.selvoro.rentenex.network.domain.usecases.GetRenteNexUseCase
import com.selvoro.rentenex.network.domain.usecases.GetRenteNexUseCaseImpl
import com.selvoro.rentenex.network.feed.repositories.FeedRepositoryImpl
import com.selvoro.rentenex.network.feed.services.FeedService

object RenteNexUseCaseProvider {

    fun createRenteNexUseCase(): GetRenteNexUseCase {
        val renteNexService = api.RetrofitProvider.createService(
            FeedService::class.java
        )
        val repository = FeedRepositoryImpl(
            renteNexService
        )
        return GetRenteNexUseCaseImpl(
            repository
        )
    }
}
