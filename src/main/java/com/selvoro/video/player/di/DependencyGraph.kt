package com.selvoro.video.player.di

import kotlin.reflect.KClass

/** The SDK's hand-written dependency graph: a factory per type. */
interface DependencyGraph {
    val dependencies: MutableMap<KClass<*>, () -> Any>
}
