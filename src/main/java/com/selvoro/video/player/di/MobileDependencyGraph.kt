/*
 * Fills the inherited dependencies map with one factory per internal type, keyed by the class a
 * caller asks for. Each value is a no-argument function, so instances are built only when a
 * factory is invoked, not when the graph is constructed. The class is open, and a subclass init
 * block runs after this one, so a subclass can overwrite any of these entries.
 */
package com.selvoro.video.player.di

import android.content.Context
import androidx.annotation.Keep
import com.selvoro.video.player.internal.AdPlaybackEventsSource
import com.selvoro.video.player.internal.CapabilityProvider
import com.selvoro.video.player.internal.CoreEventFilter
import com.selvoro.video.player.internal.DrawerControllerFactory
import com.selvoro.video.player.internal.MobileTrackSelectorFactory
import com.selvoro.video.player.internal.PlatformInfo
import com.selvoro.video.player.internal.PlayerLifecycleListener
import com.selvoro.video.player.internal.PlayerSizeProvider
import com.selvoro.video.player.internal.PlayerViewListener
import com.selvoro.video.player.internal.PluginRegistry
import com.selvoro.video.player.internal.TrackSelectorFactory

@Keep
open class MobileDependencyGraph : BaseDependencyGraph() {

    init {
        dependencies[PluginRegistry::class] = NetworkMonitorFactory
        dependencies[CapabilityProvider::class] = CapabilityProviderFactory
        dependencies[CoreEventFilter::class] = EventTrackerFactory
        dependencies[AdPlaybackEventsSource::class] = ScreenInfoProviderFactory
        dependencies[PlatformInfo::class] = DeviceInfoProviderFactory
        // Context is looked up at invocation time, not at registration, so a Context entry only
        // has to be in the map by the time this lambda runs. Its result is cast to Context.
        dependencies[TrackSelectorFactory::class] = {
            MobileTrackSelectorFactory(dependencies.getValue(Context::class).invoke() as Context)
        }
        dependencies[DrawerControllerFactory::class] = DrawerControllerFactoryProvider
        dependencies[PlayerLifecycleListener::class] = SdkHelperFactory
        dependencies[PlayerSizeProvider::class] = HeartbeatServiceFactory
        dependencies[PlayerViewListener::class] = ResponseRecorderFactory
    }
}
