/*
 * Provides the DrawerControllerFactory dependency by returning a new ScrollDrawerHandlerFactory
 * each time the object is invoked as a function.
 */
package com.selvoro.video.player.di

import com.selvoro.video.player.internal.DrawerControllerFactory
import com.selvoro.video.player.internal.ScrollDrawerHandlerFactory

internal object DrawerControllerFactoryProvider : () -> DrawerControllerFactory {
    override fun invoke(): DrawerControllerFactory {
        return ScrollDrawerHandlerFactory()
    }
}
