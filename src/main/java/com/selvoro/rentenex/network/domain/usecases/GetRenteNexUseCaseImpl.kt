/*
 * Delegates the use case straight to the feed repository, passing tenant and rail id and returning
 * its Result unchanged.
 */
package com.selvoro.rentenex.network.domain.usecases

import api.Result
import com.selvoro.rentenex.network.domain.entities.Rail
import com.selvoro.rentenex.network.feed.repositories.FeedRepository

class GetRenteNexUseCaseImpl(private val repository: FeedRepository) : GetRenteNexUseCase {

    override suspend fun invoke(tenant: String, railId: String): Result<Rail> = repository.getRail(tenant, railId)
}
