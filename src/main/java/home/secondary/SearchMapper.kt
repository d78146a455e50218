/*
 * Maps a paged search response entity to a PageRecipe. Paging fields are copied straight across,
 * and each resource becomes a Recipe. Empty strings become null, the tenant becomes a location
 * phrase, and the portion becomes a count with a singular or plural label.
 */
package home.secondary

import com.selvoro.receitasmobile.core.extensions.toDisplayText
import com.selvoro.receitasmobile.repository.model.MainVideo
import com.selvoro.receitasmobile.repository.model.PageRecipe
import com.selvoro.receitasmobile.repository.model.Recipe
import com.selvoro.receitasmobile.retrofit.entity.PageSearchEntity
import com.selvoro.receitasmobile.retrofit.entity.SearchPortionEntity

object SearchMapper : Mapper<PageSearchEntity, PageRecipe>() {

    override fun transform(response: PageSearchEntity): PageRecipe {
        return PageRecipe(
            page = response.page,
            perPage = response.perPage,
            hasNextPage = response.hasNextPage,
            nextPage = response.nextPage,
            total = response.total,
            recipes = response.resources?.map { entity ->
                Recipe(
                    id = entity.id,
                    thumbnail = entity.thumbnail?.takeIf { it.isNotEmpty() },
                    title = entity.title?.takeIf { it.isNotEmpty() },
                    location = formatLocation(entity.tenant),
                    url = entity.url?.takeIf { it.isNotEmpty() },
                    level = entity.difficulty?.takeIf { it.isNotEmpty() },
                    preparationTime = entity.preparationTime?.takeIf { it.isNotEmpty() },
                    portion = formatPortion(entity.portion),
                    mainVideo = entity.mainVideo?.let { MainVideo(it.id) }
                )
            }
        )
    }

    fun formatLocation(section: String?): String? {
        // Prefixes the section's display text with "Em "; a null section gives null.
        return section?.let { "Em ${it.toDisplayText()}" }
    }

    fun formatPortion(portion: SearchPortionEntity?): String? {
        // A null portion or a null yield skips the block and falls through to return null.
        portion?.yield?.let {
            val count = it.toInt()
            // Count 0 hides the portion, and 1 uses singleLabel; 3 gives "3 " followed by label.
            return when (count) {
                0 -> null
                1 -> "$count ${portion.singleLabel}"
                else -> "$count ${portion.label}"
            }
        }
        return null
    }
}
