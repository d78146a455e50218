/*
 * Maps a home response to article cards with no ads. Only items of type "materia" are kept, each
 * becomes a HomeSecondary with missing or empty text fields set to null, and its section becomes
 * the category through formatSection.
 */
package home.secondary

import com.selvoro.receitasmobile.core.extensions.QuantityFormatter
import com.selvoro.receitasmobile.repository.model.HomeSecondary
import com.selvoro.receitasmobile.repository.model.HomeSecondaryType
import com.selvoro.receitasmobile.retrofit.entity.HomeEntity

object HomeSecondaryMapper : Mapper<HomeEntity, List<HomeSecondary>>() {

    fun map(response: HomeEntity): List<HomeSecondary> {

        return response.items
            .filter { item ->
                item.type == "materia"
            }
            .map { home ->

                val id = home.content?.id
                    ?.takeUnless { it.isEmpty() }

                // An empty title, like an empty id, image URL or link, becomes null rather than an
                // empty string.
                val title = home.content?.title
                    ?.takeUnless { it.isEmpty() }

                val category = formatSection(home.content?.section)

                val urlImage = home.content?.image?.sizes?.l?.url
                    ?.takeUnless { it.isEmpty() }

                val deepLink = home.content?.url
                    ?.takeUnless { it.isEmpty() }

                val type = HomeSecondaryType.CONTENT_TYPE_MATERIA

                HomeSecondary(
                    id,
                    title,
                    category,
                    urlImage,
                    deepLink,
                    type = type
                )
            }
    }

    /**
     * A null section gives a null category; otherwise the formatted section is prefixed with "Em
     * ".
     */
    fun formatSection(section: String?): String? {
        section?.let {
            return "Em ${QuantityFormatter.format(it)}"
        }
        return null
    }

}
