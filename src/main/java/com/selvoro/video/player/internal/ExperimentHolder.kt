/*
 * Keeps one process-wide experiment pair; getAlternative returns its second value, or null when
 * none is set.
 */
package com.selvoro.video.player.internal

object ExperimentHolder {
    private var currentExperiment: Pair<String, String>? = null
    fun setExperiment(experimentPair: Pair<String, String>?){
        currentExperiment = experimentPair
    }
    fun getAlternative() = currentExperiment?.second
}
