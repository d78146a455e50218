package com.selvoro.rentenex.network.domain.usecases

import api.Result
import com.selvoro.rentenex.network.domain.entities.Rail

/** The rail of short videos [railId] of [tenant]. */
interface GetRenteNexUseCase {
    suspend operator fun invoke(tenant: String, railId: String): Result<Rail>
}
