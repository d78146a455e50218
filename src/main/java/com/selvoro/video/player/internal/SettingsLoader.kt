/*
 * Loads feature flags and an experiment choice. loadFlags publishes flags cached in a local file
 * and remembers that storage; loadPlayerSettings fetches remote settings, publishes and caches
 * their flags, then stores an experiment in ExperimentHolder. Run loadFlags first, or fetched
 * flags go uncached.
 */
package com.selvoro.video.player.internal

import android.content.Context
import io.meltaria.player.base.Options
import org.json.JSONObject

class SettingsLoader private constructor() {
    private var cachedFlags: AsyncStorage<Map<String, Boolean>>? = null

    suspend fun loadFlags(context: Context) {
        applyFlags(FileObjectStorage(context, "flags.bin"))
    }

    internal suspend fun applyFlags(storage: AsyncStorage<Map<String, Boolean>>) {
        cachedFlags = storage
        // If the cache loads nothing, every flag reads its default.
        FlagsRegistry.instance.setFlags(storage.load() ?: emptyMap())
    }

    private suspend fun fetchSettings(options: Options): ExperimentConfig? {
        val settingsUrl = EnvironmentConfig.fromOptions(options).settingsUrl
        val response = httpClient.get(settingsUrl)
        // A failed response yields null, so flags and experiment stay unchanged; an unparsable
        // body throws and is caught in loadPlayerSettings.
        return if (response.isSuccess) settingsParser.fromJson(JSONObject(response.body)) else null
    }

    private suspend fun fetchExperiment(options: Options, experimentName: String?): Pair<String, String>? =
        experimentName?.let {
            val baseUrl = EnvironmentConfig.fromOptions(options).globoAb
            val response = httpClient.get("$baseUrl/choose?experiments=$experimentName")
            if (response.isSuccess) experimentParser.fromJson(JSONObject(response.body)) else null
        }

    suspend fun loadPlayerSettings(options: Options) {
        try {
            fetchSettings(options)?.let { settings ->
                FlagsRegistry.instance.setFlags(settings.features)
                cachedFlags?.save(settings.features)
                // Runs even when no experiment is named or the request fails, so ExperimentHolder
                // then receives null.
                fetchExperiment(options, settings.experiment)
                    .let { ExperimentHolder.setExperiment(it) }
            }
        } catch (e: Exception) {
            PlayerLogger.debug("PlayerSettings", "Exception: ${e.localizedMessage}")
        }
    }

    companion object {
        val instance = SettingsLoader()
        private val httpClient: HttpClient by lazy { DependencyGraphHolder.dependencies.getValue(HttpClient::class)() as HttpClient }
        private val settingsParser = SettingsParser()
        private val experimentParser = DefaultExperimentParser()
    }
}
