package com.selvoro.video.player.internal

import org.json.JSONObject

/** Reads the remote player settings: the feature flags ("features", key to on/off) and the A/B experiment to join. */
internal class SettingsParser : JsonConverter<ExperimentConfig> {
    override fun fromJson(target: JSONObject): ExperimentConfig {
        val features = target.optJSONObject("features")
        return ExperimentConfig(
            features = features?.keys()?.asSequence()?.associateWith { features.optBoolean(it) }.orEmpty(),
            experiment = target.optString("experiment").takeIf { it.isNotEmpty() },
        )
    }
}
