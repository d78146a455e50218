/*
 * Supplies the mobile DependencyGraph by building a new MobileDependencyGraph on each call.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.di.DependencyGraph
import com.selvoro.video.player.di.MobileDependencyGraph

internal fun createDependencyGraph(): DependencyGraph = MobileDependencyGraph()
