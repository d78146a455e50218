package com.selvoro.video.sdk.service.params

/** The service environment the SDK talks to. */
enum class Environment {
    PRODUCTION,
    DEVELOPMENT
}
