/*
 * Converts a recipe-details network response into the RecipeDetails domain model, turning empty
 * strings into null along the way. toRecipeDetails is the entry point and hands each section to a
 * private helper: text blocks, ingredients, methods, media, card blocks and advertising data. The
 * raw type string decides the content type and which card-block mapping runs. Text blocks of
 * non-recipe content get ad placeholders spread through them by insertAdvertisings, which reads
 * its spacing from remote config.
 */
package home.secondary

import com.selvoro.receitasmobile.core.remoteconfig.RemoteConfigImpl
import com.selvoro.receitasmobile.repository.model.Advertising
import com.selvoro.receitasmobile.repository.model.Ingredient
import com.selvoro.receitasmobile.repository.model.Ingredients
import com.selvoro.receitasmobile.repository.model.Media
import com.selvoro.receitasmobile.repository.model.Method
import com.selvoro.receitasmobile.repository.model.Methods
import com.selvoro.receitasmobile.repository.model.MultiContentArticle
import com.selvoro.receitasmobile.repository.model.MultiContentArticles
import com.selvoro.receitasmobile.repository.model.MultiContentList
import com.selvoro.receitasmobile.repository.model.MultiContentType
import com.selvoro.receitasmobile.repository.model.RecipeDetails
import com.selvoro.receitasmobile.repository.model.TextEntityRanges
import com.selvoro.receitasmobile.repository.model.TextInlineStyleRanges
import com.selvoro.receitasmobile.repository.model.TextList
import com.selvoro.receitasmobile.repository.model.TextStyleMap
import com.selvoro.receitasmobile.repository.model.TextStyleMapData
import com.selvoro.receitasmobile.retrofit.entity.AdvertisingEntity
import com.selvoro.receitasmobile.retrofit.entity.CardEntity
import com.selvoro.receitasmobile.retrofit.entity.EntityRangesKeyEntity
import com.selvoro.receitasmobile.retrofit.entity.IngredientEntity
import com.selvoro.receitasmobile.retrofit.entity.IngredientsEntity
import com.selvoro.receitasmobile.retrofit.entity.MethodEntity
import com.selvoro.receitasmobile.retrofit.entity.MethodsEntity
import com.selvoro.receitasmobile.retrofit.entity.PhotosEntity
import com.selvoro.receitasmobile.retrofit.entity.PortionEntity
import com.selvoro.receitasmobile.retrofit.entity.RecipesDetailsEntity
import com.selvoro.receitasmobile.retrofit.entity.TextEntity
import com.selvoro.receitasmobile.retrofit.entity.VideosEntity
import com.selvoro.receitasmobile.core.extensions.QuantityFormatter

/**
 * Stateless singleton, so every call works only from its arguments and the remote-config interval
 * read at call time.
 */
object RecipeDetailsMapper : Mapper<RecipesDetailsEntity, RecipeDetails>() {
    /**
     * Only photos whose type matches one of these two values reach the media list, and mapMedia
     * drops even those when their URL is missing.
     */
    private const val BACKSTAGE_PHOTO_TYPE = "backstage-photo"
    private const val RECIPE_DESCRIPTION_TYPE = "recipe-description"
    private const val ADVERTISING_AD_LABEL_PREFIX = "HOME"
    private const val ADVERTISING_TYPE = "advertising"
    private const val TITLE_TYPE = "title"
    private const val DESCRIPTION_TYPE = "description"
    /**
     * A yield equal to this picks the singular portion label.
     */
    private const val SINGLE_PORTION_YIELD = 1
    /**
     * The backend's zero-duration value, treated the same as a missing preparation time.
     */
    private const val NO_PREPARATION_TIME_VALUE = "0h0min"
    private const val EMPTY_TEXT = ""
    private const val SPACE_TEXT = " "

    override fun toRecipeDetails(response: RecipesDetailsEntity): RecipeDetails {
        // Unknown or null types fall back to RECIPE, so a recipe layout is the default.
        val contentType = parseContentType(response.type)

        return RecipeDetails(
            id = response.id,
            title = response.title?.ifEmpty { null },
            difficulty = response.difficulty?.ifEmpty { null },
            type = contentType,
            preparationTime = response.preparationTime.normalizedPreparationTime(),
            portion = response.portion.yield(),
            portionLabel = response.portion.label(),
            text = buildTextBlocks(
                type = contentType,
                entityMap = response.entityMap,
                description = response.description,
                subtitle = response.subtitle,
                texts = response.texts
            ),
            ingredientsLists = mapIngredientsLists(response.ingredientsLists),
            methods = mapMethods(response.methods),
            media = mapMedia(
                itemsPhoto = response.itemsPhoto,
                itemsVideo = response.itemsVideo,
                mainVideo = response.mainVideo
            ),
            multiContentList = listBlocksFor(response.type, response),
            multiContentArticles = articleBlocksFor(response.type, response),
            contextName = response.contextName,
            hierarchyName = response.hierarchyName,
            url = response.url?.takeIf { it.isNotEmpty() },
            advertising = toAdvertising(response.advertising),
            editoriaPath = response.editoriaPath,
            publishingPeriod = response.publishingPeriod,
            publishingDay = response.publishingDay
        )
    }

    // Inserts up to three ad blocks, spaced by the interval from remote config.
    fun insertAdvertisings(originalList: List<TextList>): List<TextList> {
        // Read on each call, so a remote-config change applies to the next mapping. A value of
        // zero or less stops insertion after the first ad.
        val renderingAdvertisings = RemoteConfigImpl.getAdvertisingInterval()
        val updatedList = ArrayList<TextList>()
        updatedList.addAll(originalList)

        // total is the index where the next ad goes. index counts loop passes until it reaches
        // total. adElements numbers the ads for their position label.
        var total = 0
        var index = 0
        var adElements = 1
        // Using <= rather than < lets an ad go at the very end of the list. With an empty list and
        // a positive interval, exactly one ad is inserted at position 0.
        while (total <= updatedList.size && adElements <= 3) {
            if (total == index) {
                // The label is built as prefix, ad number and "_M", for example "HOME2_M" for the
                // second ad.
                val advertising = Advertising(adPosition = ADVERTISING_AD_LABEL_PREFIX + adElements + "_M")

                updatedList.add(
                    total, TextList(
                        text = EMPTY_TEXT,
                        type = ADVERTISING_TYPE,
                        advertising = advertising
                    )
                )

                // Without this return, a non-positive interval would keep total on the same spot.
                if (renderingAdvertisings <= 0) return updatedList

                // The +1 skips over the ad just inserted. Example with interval 2 and five texts
                // o0 to o4: ads go at 0, 3 and 6, giving A1,o0,o1,A2,o2,o3,A3,o4.
                total += renderingAdvertisings + 1
                adElements++
            }
            index++
        }

        return updatedList
    }

    private fun buildTextBlocks(
        type: MultiContentType,
        entityMap: Map<String, EntityRangesKeyEntity>?,
        description: String?,
        subtitle: String?,
        texts: List<TextEntity>?
    ): List<TextList> {
        val result = ArrayList<TextList>()
        // An empty description falls back to the subtitle and is emitted as TITLE. A null
        // description skips this branch, so a subtitle alone is emitted as DESCRIPTION. An empty
        // description with a null subtitle adds no header.
        if ((description?.ifEmpty { subtitle }) != null) {
            result.add(TextList(description?.ifEmpty { subtitle }, TITLE_TYPE))
        } else if (subtitle != null) {
            result.add(TextList(subtitle, DESCRIPTION_TYPE))
        }
        val texts = texts?.map { text -> text.toTextList(entityMap) }
        // Recipe text is kept as is. List and article text gets ad placeholders, and these are
        // placed after the header block because insertAdvertisings only sees the mapped texts.
        if (type == MultiContentType.RECIPE) {
            result.addAll(texts ?: emptyList())
        } else {
            // A null texts list adds nothing, not even ads.
            texts?.let { result.addAll(RecipeDetailsMapper.insertAdvertisings(it)) }
        }
        return result
    }

    /**
     * Maps null, the zero-duration value and an empty string to null. Every other string passes
     * through unchanged.
     */
    private fun String?.normalizedPreparationTime(): String? {
        return when (this) {
            null,
            NO_PREPARATION_TIME_VALUE -> null
            else -> ifEmpty { null }
        }
    }

    /**
     * Picks the singular label when the yield equals one and the general label otherwise. A null
     * portion gives null.
     */
    private fun PortionEntity?.label(): String? {
        return this?.let { portion ->
            val yield = portion.yield
            (if (yield == SINGLE_PORTION_YIELD) portion.singleLabel else portion.label).toString()
        }
    }

    /**
     * A zero or negative yield gives null, so only positive counts reach the model.
     */
    private fun PortionEntity?.yield(): String? {
        return this?.let { portion ->
            portion.yield.takeIf { it > 0 }?.toString()
        }
    }

    /**
     * The receiver may be null. In that case every field of the resulting TextList is null, but
     * the TextList itself is still returned.
     */
    private fun TextEntity?.toTextList(
        entityMap: Map<String, EntityRangesKeyEntity>?
    ): TextList {

        return TextList(
            text = this?.text,
            type = this?.type,
            inlineStyleRanges = this?.inlineStyleRanges?.map { range ->
                TextInlineStyleRanges(
                    offset = range.offset,
                    length = range.length,
                    style = range.style
                )
            },
            entityRanges = this?.entityRanges?.map { range ->
                val entity = entityMap?.get(range.key.toString())
                // A key with no entry in entityMap, or a null map, still produces a range. Its
                // style map fields are then all null.
                TextEntityRanges(
                    offset = range.offset,
                    length = range.length,
                    map = TextStyleMap(
                        type = entity?.type,
                        mutability = entity?.mutability,
                        data = TextStyleMapData(url = entity?.data?.url)
                    )
                )
            }
        )
    }

    /**
     * Always returns an Advertising object. A null entity yields one with every copied field null.
     */
    private fun toAdvertising(
        advertisingEntity: AdvertisingEntity?
    ): Advertising {
        return Advertising(
            categoryId = advertisingEntity?.categoryId,
            adUnit = advertisingEntity?.adUnit,
            complementoAdUnit = advertisingEntity?.complementoAdUnit,
            adCustomData = advertisingEntity?.adCustomData,
            agregadorDeAudiencia = advertisingEntity?.agregadorDeAudiencia,
            adAccountId = advertisingEntity?.adAccountId,
            adCmsId = advertisingEntity?.adCmsId,
            tenantId = advertisingEntity?.tenantId,
            id = advertisingEntity?.id
        )
    }

    /**
     * The card's thumbor URL becomes the article url. Empty titles and URLs become null, and the
     * last field is always null.
     */
    private fun mapCards(cards: List<CardEntity>): List<MultiContentArticles> {
        return cards.map {
            MultiContentArticles(
                id = it.id,
                title = it.title?.ifEmpty { null },
                url = it.thumborUrl?.ifEmpty { null },
                null
            )
        }
    }

    /**
     * Empty category names become null. Order is copied as given and the list is not re-sorted.
     */
    private fun mapIngredientsLists(ingredientsLists: List<IngredientsEntity>?): List<Ingredients>? {
        return ingredientsLists?.map { entity ->
            Ingredients(
                categoryName = entity.name?.ifEmpty { null },
                order = entity.order,
                ingredients = mapIngredients(entity.ingredients)
            )
        }
    }

    /**
     * Builds each line as "quantity unity ingredient". Each present part is followed by one space,
     * and missing parts leave no gap. Example: an empty quantity, unit "g" and ingredient "sugar"
     * gives "g sugar".
     */
    private fun mapIngredients(ingredients: List<IngredientEntity>): List<Ingredient> {
        val ingredientsList = mutableListOf<Ingredient>()

        // map is used only for its side effect of filling ingredientsList, so input order is kept.
        ingredients.map {
            val quantity = it.quantity.ifEmpty { null }
            // Only non-empty quantities go through QuantityFormatter. An empty one contributes
            // nothing.
            val formattedQuantity = quantity?.let { value ->
                "${QuantityFormatter.formatQuantity(value)}$SPACE_TEXT"
            } ?: EMPTY_TEXT

            val unity = it.unity.ifEmpty { null }?.let { value ->
                "$value$SPACE_TEXT"
            } ?: EMPTY_TEXT

            val ingredient = formattedQuantity + unity + it.ingredient
            ingredientsList.add(Ingredient(ingredient = ingredient))
        }

        return ingredientsList
    }

    private fun mapMedia(
        itemsPhoto: List<PhotosEntity>?,
        itemsVideo: List<VideosEntity>?,
        mainVideo: List<VideosEntity>?
    ): List<Media> {
        // The output order is main videos, then item videos, then filtered photos.
        val mediaList = mutableListOf<Media>()
        // Videos are kept even without a thumbnail, because only photos are dropped for a missing
        // URL.
        mainVideo?.map {
            mediaList.add(
                Media(
                    thumborUrl = it.thumbOrUrl?.ifEmpty { null },
                    idGloboVideo = it.identifier.toString(),
                    caption = it.caption
                )
            )
        }
        itemsVideo?.map {
            mediaList.add(
                Media(
                    thumborUrl = it.thumbOrUrl?.ifEmpty { null },
                    idGloboVideo = it.identifier.toString(),
                    caption = it.caption
                )
            )
        }
        itemsPhoto?.filter { it.type == BACKSTAGE_PHOTO_TYPE || it.type == RECIPE_DESCRIPTION_TYPE }
            ?.map {
                // A photo with no file, no URL or an empty URL is skipped. Its id field is passed
                // as null.
                it.file?.thumbOrUrl?.ifEmpty { null }?.let { url ->
                    mediaList.add(Media(url, null, caption = it.caption))
                }
            }
        return mediaList
    }

    private fun mapMethods(methods: List<MethodsEntity>?): List<Methods>? {
        // Empty method category names become null, while steps are always mapped as a list.
        return methods?.map { entity ->
            Methods(
                categoryName = entity.name?.ifEmpty { null },
                order = entity.order,
                steps = mapSteps(entity.steps)
            )
        }
    }

    private fun mapSteps(steps: List<MethodEntity>): List<Method> {
        val methodList = mutableListOf<Method>()
        steps.map {
            // A null step description becomes an empty string, so Method never receives null text.
            val description = it.description ?: EMPTY_TEXT

            methodList.add(
                Method(
                    description = description,
                    order = it.order
                )
            )
        }
        return methodList
    }

    private fun mapListBlocks(response: RecipesDetailsEntity): List<MultiContentList>? {
        // Only the first card of each block is used. An empty card list leaves the id, card title
        // and card URL null while the block title and text are kept.
        return response.cardBlocks?.map { cardBlock ->
            val card = cardBlock.card.firstOrNull()
            val cardInfo = cardBlock.card.firstOrNull()
            MultiContentList(
                id = card?.id,
                title = cardBlock.title?.ifEmpty { null },
                cardTitle = cardInfo?.title?.ifEmpty { null },
                cardUrl = cardInfo?.thumborUrl?.ifEmpty { null },
                description = cardBlock.text?.ifEmpty { null },
                null
            )
        }
    }

    /**
     * Unlike the list mapping, every card in each block becomes an article.
     */
    private fun mapArticleBlocks(response: RecipesDetailsEntity): List<MultiContentArticle>? {
        return response.cardBlocks?.map { cardBlock ->
            MultiContentArticle(
                blockTitle = cardBlock.title?.ifEmpty { null },
                articles = mapCards(cardBlock.card)
            )
        }
    }

    /**
     * Matches the raw string against each enum's type value, so the enum's type strings define the
     * accepted backend values.
     */
    private fun parseContentType(type: String?): MultiContentType {
        return when (type) {
            MultiContentType.LIST.type -> MultiContentType.LIST
            MultiContentType.ARTICLE.type -> MultiContentType.ARTICLE
            else -> MultiContentType.RECIPE
        }
    }

    private fun listBlocksFor(rawType: String?, response: RecipesDetailsEntity): List<MultiContentList>? {
        // The first condition adds nothing beyond the second, so list blocks are built only when
        // the raw type equals the list type. This makes this field and multiContentArticles never
        // both non-null.
        return if (rawType != MultiContentType.ARTICLE.type && rawType == MultiContentType.LIST.type) {
            mapListBlocks(response)
        } else {
            null
        }
    }

    private fun articleBlocksFor(rawType: String?, response: RecipesDetailsEntity): List<MultiContentArticle>? {
        // In the same way, article blocks are built only for the article type string. A null or
        // unknown type yields null here as well as in listBlocksFor.
        return if (rawType != MultiContentType.LIST.type && rawType == MultiContentType.ARTICLE.type) {
            mapArticleBlocks(response)
        } else {
            null
        }
    }
}
