/*
 * Fills one map from class to factory lambda; a consumer resolves a type by invoking the lambda
 * stored under its key. Factories backed by lazy fields hand out one shared instance, built on
 * first resolution, while the rest build a new object on every call. CoreModeConfig and
 * PlaybackModeConfig look up other entries only when they are invoked.
 */
package com.selvoro.video.player.di

import android.content.Context
import kotlin.reflect.KClass
import com.selvoro.video.player.internal.AdPlaybackEventsSource
import com.selvoro.video.player.internal.AndyCookieManager
import com.selvoro.video.player.internal.BitrateCapApi
import com.selvoro.video.player.internal.BitrateCapJsonAdapter
import com.selvoro.video.player.internal.BitrateCapService
import com.selvoro.video.player.internal.ContainerModeConfig
import com.selvoro.video.player.internal.CoreEventFilter
import com.selvoro.video.player.internal.CoreModeConfig
import com.selvoro.video.player.internal.CoroutineDispatchers
import com.selvoro.video.player.internal.DispatcherProvider
import com.selvoro.video.player.internal.Ga4Repository
import com.selvoro.video.player.internal.HttpClient
import com.selvoro.video.player.internal.NetworkConnectivityChecker
import com.selvoro.video.player.internal.MediaNotificationHolder
import com.selvoro.video.player.internal.OkHttpRemoteClient
import com.selvoro.video.player.internal.PeriodicTimerImpl
import com.selvoro.video.player.internal.RepeatingTimer
import com.selvoro.video.player.internal.UserAgentProvider
import com.selvoro.video.player.internal.PlaybackModeConfig
import io.meltaria.player.base.BaseObject
import okhttp3.OkHttpClient

/** The entries every platform shares; the event lists come from the platform's CoreEventFilter and AdPlaybackEventsSource. */
open class BaseDependencyGraph : DependencyGraph {

    /**
     * This init runs before any subclass's init, so a subclass that sets the same key replaces the
     * entry made here.
     */
    override val dependencies: MutableMap<KClass<*>, () -> Any> = mutableMapOf()

    /**
     * Default lazy is synchronized, so concurrent first resolutions still build a single instance.
     */
    private val cookieManager by lazy { AndyCookieManager() }
    private val dispatchers by lazy { CoroutineDispatchers() }
    private val mediaNotificationHolder by lazy { MediaNotificationHolder() }
    /**
     * Reads BaseObject.applicationContext on first use, not when the graph is made.
     */
    private val httpClient by lazy {
        OkHttpRemoteClient(OkHttpClient(), dispatchers, UserAgentProvider(BaseObject.applicationContext).userAgent)
    }

    init {
        dependencies[Context::class] = { BaseObject.applicationContext }
        dependencies[AndyCookieManager::class] = { cookieManager }
        dependencies[DispatcherProvider::class] = { dispatchers }
        dependencies[HttpClient::class] = { httpClient }
        // No lazy backing: each resolution builds a new instance.
        dependencies[Ga4Repository::class] = { Ga4Repository(BaseObject.applicationContext) }
        dependencies[NetworkConnectivityChecker::class] = { NetworkConnectivityChecker(BaseObject.applicationContext) }
        // Makes a new BitrateCapApi per call, all sharing the one httpClient.
        dependencies[BitrateCapService::class] = { BitrateCapApi(httpClient, BitrateCapJsonAdapter()) }
        // One holder, so the notification the plugin leaves is the one the service finds.
        dependencies[MediaNotificationHolder::class] = { mediaNotificationHolder }
        // A timer of its own for each user.
        dependencies[RepeatingTimer::class] = { PeriodicTimerImpl() }
        // getValue throws if CoreEventFilter has no entry by the time this runs, and the cast
        // fails if its factory returns another type.
        dependencies[CoreModeConfig::class] = {
            CoreModeConfig((dependencies.getValue(CoreEventFilter::class)() as CoreEventFilter).getCoreEventsToListen())
        }
        dependencies[ContainerModeConfig::class] = { ContainerModeConfig(emptySet()) }
        // Same deferred lookup, here of AdPlaybackEventsSource.
        dependencies[PlaybackModeConfig::class] = {
            PlaybackModeConfig((dependencies.getValue(AdPlaybackEventsSource::class)() as AdPlaybackEventsSource).playbackEventsToListen())
        }
    }
}
