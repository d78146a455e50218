/*
 * Ad entry among home items, carrying its HomeType and a tvgPos string.
 */
package home.feed

import com.selvoro.receitasmobile.repository.model.HomeType

data class FeedAd(
    override val type: HomeType,
    val tvgPos: String
) : HomeItem(type)
