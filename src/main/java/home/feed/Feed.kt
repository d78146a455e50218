/*
 * Home feed section with optional title and subtitle, its HomeType, and a FeedContentEntity
 * content list.
 */
package home.feed

import com.selvoro.receitasmobile.repository.model.HomeType
import com.selvoro.receitasmobile.retrofit.entity.FeedContentEntity

data class Feed(
    val title: String?,
    val subtitle: String?,
    override val type: HomeType,
    val content: List<FeedContentEntity>
) : HomeItem(type)
