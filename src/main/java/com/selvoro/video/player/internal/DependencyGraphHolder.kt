package com.selvoro.video.player.internal

import com.selvoro.video.player.di.DependencyGraph
import kotlin.reflect.KClass

object DependencyGraphHolder : DependencyGraph {
    /**
     * Built once when this object is first accessed; every lookup goes through it.
     */
    private val graph: DependencyGraph = DependencyGraphFactory.createDependencyGraph()
    override val dependencies: Map<KClass<*>, () -> Any>
        get() = graph.dependencies
}
