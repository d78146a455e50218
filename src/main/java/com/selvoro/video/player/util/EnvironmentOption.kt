package com.selvoro.video.player.util

/** Option key naming the service environment ("production", "test" or "dev"). */
enum class EnvironmentOption(val value: String) {
    ENVIRONMENT("environment")
}
