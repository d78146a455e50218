/*
 * Converts a nullable list of recipe detail entities into a Recommendations model, turning each
 * entity into one item. Empty strings become null. Preparation time and portion go through helper
 * functions that turn zero values into null.
 */
package home.secondary

import com.selvoro.receitasmobile.repository.model.RecommendationItem
import com.selvoro.receitasmobile.repository.model.Recommendations
import com.selvoro.receitasmobile.retrofit.entity.PortionEntity
import com.selvoro.receitasmobile.retrofit.entity.RecipesDetailsEntity

object RecommendationMapper : Mapper<List<RecipesDetailsEntity>?, Recommendations?>() {

    override fun transform(response: List<RecipesDetailsEntity>?): Recommendations? {
        // Null input short-circuits through ?. and returns null; an empty list still yields a
        // Recommendations with no items.
        return response?.map { detail ->
            RecommendationItem(
                id = detail.id,
                title = detail.title?.takeIf { it.isNotEmpty() },
                level = detail.difficulty?.takeIf { it.isNotEmpty() },
                preparationTime = preparationTime(detail.preparationTime),
                portion = portion(detail.portion),
                // First photo thumbnail, falling back to the first video thumbnail
                thumbnail = detail.itemsPhoto?.firstOrNull()?.file?.thumbOrUrl?.takeIf { it.isNotEmpty() }
                    ?: detail.itemsVideo?.firstOrNull()?.thumbOrUrl?.takeIf { it.isNotEmpty() }
            )
        }?.let { Recommendations(it) }
    }

    // A zero duration is treated as missing
    fun preparationTime(preparationTime: String?): String? {
        return when {
            preparationTime == "0h0min" || preparationTime.isNullOrEmpty() -> null
            else -> preparationTime
        }
    }

    fun portion(portion: PortionEntity?): String? {
        if (portion == null) return null
        // A yield of 0 hides the portion, and 1 uses singleLabel; any other value, such as 4,
        // gives "4 " followed by label.
        return when (portion.yield) {
            0 -> null
            1 -> "${portion.yield} ${portion.singleLabel}"
            else -> "${portion.yield} ${portion.label}"
        }
    }
}
