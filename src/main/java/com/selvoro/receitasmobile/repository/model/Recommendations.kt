/*
 * A list of recommended items. experimentAb starts null and changes only through setExperimentAb,
 * which takes a non-null value.
 */
package com.selvoro.receitasmobile.repository.model

data class Recommendations(
    val items: List<RecommendationItem>
) {
    var experimentAb: RecommendationExperimentAb? = null
        private set

    fun setExperimentAb(experimentAb: RecommendationExperimentAb) {
        this.experimentAb = experimentAb
    }
}
