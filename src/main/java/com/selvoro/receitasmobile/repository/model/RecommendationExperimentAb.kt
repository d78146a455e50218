/*
 * Experiment data attached to a Recommendations list; every field may be null.
 */
package com.selvoro.receitasmobile.repository.model

data class RecommendationExperimentAb(
    val experiment: String?,
    val alternative: String?,
    val trackId: String?,
    val glbExpIdToken: String?
)
