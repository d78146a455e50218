/*
 * Supplies search categories by delegating to the remote config singleton, with no caching or
 * fallback of its own.
 */
package app.search

import com.selvoro.receitasmobile.core.domain.SearchCategory
import com.selvoro.receitasmobile.core.remoteconfig.RemoteConfigImpl

class RemoteSearchCategoryProvider : SearchCategoryProvider {

    override suspend fun getSearchCategories(): List<SearchCategory> {
        return RemoteConfigImpl.fetchRemoteSearchCategories()
    }
}
