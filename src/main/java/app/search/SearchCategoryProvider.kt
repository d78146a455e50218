/*
 * Source of search categories, fetched in a suspending call.
 */
package app.search

import com.selvoro.receitasmobile.core.domain.SearchCategory

interface SearchCategoryProvider {
    suspend fun getSearchCategories(): List<SearchCategory>
}
