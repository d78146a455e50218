/*
 * Runs a recipe search through SearchService, always asking for PER_PAGE results, and maps the
 * body with SearchMapper. A non-success response or a null body throws an Exception built on a
 * Throwable cause, so its message reads java.lang.Throwable: followed by the fixed text.
 */
package com.selvoro.receitasmobile.repository.search

import com.selvoro.receitasmobile.repository.model.PageRecipe
import com.selvoro.receitasmobile.retrofit.service.SearchService
import home.secondary.SearchMapper

class SearchRepositoryImpl(
    private val service: SearchService
) : SearchRepository {

    override suspend fun search(term: String, page: Int): PageRecipe {
        val response = service.search(term, page, PER_PAGE)
        if (response.isSuccessful.not()) throw Exception(Throwable(GENERIC_ERROR_MESSAGE))
        val body = response.body() ?: throw Exception(Throwable(GENERIC_ERROR_MESSAGE))
        return SearchMapper.transform(body)
    }

    companion object {
        private const val PER_PAGE = 20
        private const val GENERIC_ERROR_MESSAGE =
            "Aguarde alguns instantes enquanto normalizamos a situa\u00e7\u00e3o."
    }
}
