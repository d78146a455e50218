/*
 * Holds feature flags by name and an optional experiment label.
 */
package com.selvoro.video.player.internal

internal class ExperimentConfig(val features: Map<String, Boolean>, val experiment: String?)
