/*
 * Holds one dependency graph, built when the object first initializes; graph, dependencyGraph and
 * dependencies all read from that same instance.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.di.DependencyGraph
import kotlin.reflect.KClass

object DependencyGraphHolder : DependencyGraph {
    val graph: DependencyGraph = createDependencyGraph()
    val dependencyGraph: DependencyGraph get() = graph
    override val dependencies: MutableMap<KClass<*>, () -> Any>
        get() = graph.dependencies
}
