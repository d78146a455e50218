/*
 * Typed properties over the SharedData map, each stored under a fixed key. Reads use as?, so a
 * missing or wrongly typed entry reads as 0 for eventCounter and null for the others. Setters are
 * internal, and assigning null removes the key instead of storing null.
 */
package com.selvoro.video.player.internal

import io.meltaria.player.shared.SharedData

var SharedData.eventCounter: Int
    get() {
        return sharedData["eventCounter"] as? Int ?: 0
    }
    internal set(value) {
        sharedData["eventCounter"] = value
    }

internal var SharedData.sessionStats: SessionStats?
    get() {
        return sharedData["sessionStats"] as? SessionStats
    }
    internal set(value) {
        if (value != null) {
            sharedData["sessionStats"] = value
        } else {
            sharedData.remove("sessionStats")
        }
    }

var SharedData.metricsSession: MetricsSession?
    get() {
        return sharedData["metricsSession"] as? MetricsSession
    }
    internal set(value) {
        if (value != null) {
            sharedData["metricsSession"] = value
        } else {
            sharedData.remove("metricsSession")
        }
    }
