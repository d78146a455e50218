/*
 * Loads a secondary page through HomeService and maps the body with HomeSecondaryAdMapper. A
 * non-success response or a null body throws an Exception built on a Throwable cause, so its
 * message reads java.lang.Throwable: followed by the fixed text.
 */
package com.selvoro.receitasmobile.repository.home

import com.selvoro.receitasmobile.repository.model.HomeSecondaryGeneric
import com.selvoro.receitasmobile.retrofit.service.HomeService
import home.secondary.HomeSecondaryAdMapper

class HomeSecondaryRepositoryImpl(
    private val service: HomeService
) : HomeRepository {

    override suspend fun getHome(id: String, tenant: String): List<HomeSecondaryGeneric> {
        val response = service.getHome(id, tenant)
        if (response.isSuccessful.not()) throw Exception(Throwable(GENERIC_ERROR_MESSAGE))
        val body = response.body() ?: throw Exception(Throwable(GENERIC_ERROR_MESSAGE))
        return HomeSecondaryAdMapper.map(body)
    }

    companion object {
        private const val GENERIC_ERROR_MESSAGE =
            "Aguarde alguns instantes enquanto normalizamos a situa\u00e7\u00e3o."
    }
}
