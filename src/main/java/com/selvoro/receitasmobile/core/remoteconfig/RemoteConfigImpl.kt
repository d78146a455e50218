package com.selvoro.receitasmobile.core.remoteconfig

import category.categories
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvoro.receitasmobile.core.domain.SearchCategory

/**
 * The remote configuration the app last fetched, key to value; each getter falls back to its
 * default while a key is missing or not a number.
 */
object RemoteConfigImpl {

    private const val KEY_BANNER_AD_POSITION = "home_banner_ad_position"
    private const val KEY_BANNER_AD_DISTANCE = "home_banner_ad_distance"
    private const val KEY_ANA_MARIA_RAIL_ID = "home_rail_ana_maria_id"
    private const val KEY_HOME_AD_START_POSITION = "home_secondary_ad_start_position"
    private const val KEY_HOME_AD_INTERVAL = "home_secondary_ad_interval"
    private const val KEY_ADVERTISING_INTERVAL = "recipe_details_ad_interval"
    private const val KEY_SEARCH_CATEGORIES = "search_categories"

    @Volatile
    private var values: Map<String, String> = emptyMap()

    val instance: RemoteConfigImpl get() = this

    fun update(config: Map<String, String>) {
        values = config
    }

    fun getBannerAdPosition(): Int = int(KEY_BANNER_AD_POSITION, 2)

    fun getBannerAdDistance(): Int = int(KEY_BANNER_AD_DISTANCE, 3)

    fun getAnaMariaRailId(): String? = values[KEY_ANA_MARIA_RAIL_ID]

    fun getHomeAdStartPosition(): Int = int(KEY_HOME_AD_START_POSITION, 3)

    fun getHomeAdInterval(): Int = int(KEY_HOME_AD_INTERVAL, 4)

    fun getAdvertisingInterval(): Int = int(KEY_ADVERTISING_INTERVAL, 3)

    /** The categories configured as a JSON list, or the app's own list while none is. */
    suspend fun fetchRemoteSearchCategories(): List<SearchCategory> {
        val json = values[KEY_SEARCH_CATEGORIES] ?: return categories
        return runCatching {
            Gson().fromJson<List<SearchCategory>>(json, object : TypeToken<List<SearchCategory>>() {}.type)
        }.getOrNull()?.takeIf { it.isNotEmpty() } ?: categories
    }

    private fun int(key: String, default: Int): Int = values[key]?.toDoubleOrNull()?.toInt() ?: default
}
