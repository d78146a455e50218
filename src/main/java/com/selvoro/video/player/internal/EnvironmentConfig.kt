/*
 * Holds three preset bundles of endpoints and account values for the player and chooses one from
 * player options. fromOptions reads the environment name, forName maps it to a preset, and the
 * chosen preset is copied with its URL fields passed through ServerSettings.resolve. The shared
 * presets are never changed, and each call returns a new copy.
 */
package com.selvoro.video.player.internal

import com.selvoro.receitasmobile.core.ServerSettings
import com.selvoro.video.player.util.EnvironmentOption
import com.selvoro.video.sdk.service.params.Environment
import io.meltaria.player.base.Options

internal data class EnvironmentConfig(
    val stats: String,
    val horizon: String,
    val gaAccount: String,
    val youboraAccount: String,
    val bitrateCap: String,
    val simultaneousAccess: String,
    val environmentLib: Environment,
    val globoAb: String,
    val settingsUrl: String,
) {
    companion object EnvironmentConfigFactory {

        val development = EnvironmentConfig(
            stats = "https://stats.dev.example/hits",
            horizon = "",
            gaAccount = "GA_ACCOUNT_DEV_PLACEHOLDER",
            youboraAccount = "YOUBORA_ACCOUNT_DEV_PLACEHOLDER",
            bitrateCap = "https://playback.example",
            simultaneousAccess = "https://watcher.playback.dev.example",
            environmentLib = Environment.DEVELOPMENT,
            globoAb = "https://ab.dev.example",
            settingsUrl = "https://static.example/v1/AUTH_PLACEHOLDER/android/stable/v2/settings.json"
        )

        val production = EnvironmentConfig(
            stats = "https://stats.example/hits",
            horizon = "https://horizon.example",
            gaAccount = "GA_ACCOUNT_PROD_PLACEHOLDER",
            youboraAccount = "YOUBORA_ACCOUNT_PROD_PLACEHOLDER",
            bitrateCap = "https://playback.example",
            simultaneousAccess = "https://watcher.playback.example",
            environmentLib = Environment.PRODUCTION,
            globoAb = "https://ab.example",
            settingsUrl = "https://static.example/v1/AUTH_PLACEHOLDER/android/stable/v2/settings.json"
        )

        /**
         * Uses production's endpoints and Environment.PRODUCTION, but takes the development values
         * for gaAccount and youboraAccount.
         */
        val test = EnvironmentConfig(
            stats = "https://stats.example/hits",
            horizon = "https://horizon.example",
            gaAccount = "GA_ACCOUNT_DEV_PLACEHOLDER",
            youboraAccount = "YOUBORA_ACCOUNT_DEV_PLACEHOLDER",
            bitrateCap = "https://playback.example",
            simultaneousAccess = "https://watcher.playback.example",
            environmentLib = Environment.PRODUCTION,
            globoAb = "https://ab.example",
            settingsUrl = "https://static.example/v1/AUTH_PLACEHOLDER/android/stable/v2/settings.json"
        )

        fun fromOptions(options: Options): EnvironmentConfig {
            // A missing key gives null. Any non-string value is turned into a name with toString.
            val name = options.options[EnvironmentOption.ENVIRONMENT.value]?.toString()

            // A null name falls back to "production", so leaving the option out selects the
            // production preset.
            return forName(name ?: "production").let {
                // Only the six URL fields go through ServerSettings.resolve. gaAccount,
                // youboraAccount and environmentLib keep their stored values.
                it.copy(
                    stats = ServerSettings.resolve(it.stats),
                    horizon = ServerSettings.resolve(it.horizon),
                    bitrateCap = ServerSettings.resolve(it.bitrateCap),
                    simultaneousAccess = ServerSettings.resolve(it.simultaneousAccess),
                    globoAb = ServerSettings.resolve(it.globoAb),
                    settingsUrl = ServerSettings.resolve(it.settingsUrl),
                )
            }
        }

        /**
         * Matching is exact and case-sensitive. "dev" and every unrecognised name, such as
         * "Production" or "staging", return the development preset.
         */
        @Suppress("ComplexMethod")
        private fun forName(name: String) =
            when (name) {
                "production" -> production
                "test" -> test
                "dev" -> development
                else -> development
            }
    }
}
