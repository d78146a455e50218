/*
 * Subclasses the meltaria player, pulling its core, container and playback event lists, a plugin
 * registry and a cookie manager from a shared dependency graph. configure publishes the options
 * into that graph and initializes the plugins. It registers three playback entries and tears the
 * core down when switching to or from audio. It then starts loading settings in the background,
 * records the host activity and sets the media control plugin list before handing the options to
 * the base class. destroy undoes the per-session state.
 */
package com.selvoro.video.player

import androidx.annotation.Keep
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.device.DeviceData
import com.selvoro.video.player.internal.ActivityResolver
import com.selvoro.video.player.internal.AndyCookieManager
import com.selvoro.video.player.internal.ContainerModeConfig
import com.selvoro.video.player.internal.CoreModeConfig
import com.selvoro.video.player.internal.DependencyGraphHolder
import com.selvoro.video.player.internal.PlaybackModeConfig
import com.selvoro.video.player.internal.PlayerLogger
import com.selvoro.video.player.internal.PluginRegistry
import com.selvoro.video.player.internal.SettingsLoader
import com.selvoro.video.player.internal.SingleThreadDispatcher
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.util.EnvironmentOption
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options
import io.meltaria.player.playback.AudioExoPlayerPlayback
import io.meltaria.player.plugin.Loader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each event list is resolved from the graph while the constructor runs, so the mode config
 * entries must be registered before any Player is created; getValue throws if one is absent.
 */
@Suppress("TooManyFunctions")
@Keep
open class Player : io.meltaria.player.Player(
  coreEventsToListen = (DependencyGraphHolder.graph.dependencies.getValue(CoreModeConfig::class)
    .invoke() as CoreModeConfig).coreModes,
  containerEventsToListen = (DependencyGraphHolder.graph.dependencies.getValue(ContainerModeConfig::class)
    .invoke() as ContainerModeConfig).containerModes,
  playbackEventsToListen = (DependencyGraphHolder.graph.dependencies.getValue(PlaybackModeConfig::class)
    .invoke() as PlaybackModeConfig).playbackModes
) {

  private val pluginConfig: PluginRegistry

  /**
   * Reads false when there is no core or no options; the setter does nothing while core is null.
   */
  var disableBackgroundPlayback: Boolean
    get() = core?.options?.let(ActivityResolver::getDisableBackgroundPlayback) ?: false
    set(value) {
      core?.let {
        val options = it.options
        ActivityResolver.setDisableBackgroundPlayback(options, value)
        // Writes the mutated options back to the core's options property after the flag is set on
        // them.
        it.options = options
      }
    }

  /**
   * Same get and set pattern as disableBackgroundPlayback, for the picture-in-picture flag.
   */
  var disablePictureInPictureMode: Boolean
    get() = core?.options?.let(ActivityResolver::getDisablePictureInPictureMode) ?: false
    set(value) {
      core?.let {
        val options = it.options
        ActivityResolver.setDisablePictureInPictureMode(options, value)
        it.options = options
      }
    }

  /**
   * Runs after the superclass constructor, so pluginConfig is not yet set while that constructor
   * runs.
   */
  init {
    pluginConfig = DependencyGraphHolder.graph.dependencies.getValue(PluginRegistry::class)
      .invoke() as PluginRegistry
  }

  /**
   * Null before the first configure and after destroy, which makes shouldDestroyCore return false
   * in both cases.
   */
  private var currentMimeType: String? = null
  private var playerSettingsJob: Job? = null

  /**
   * True only when the type changes and one side is the audio type: audio to anything else gives
   * true, while two differing non-audio types give false.
   */
  private fun shouldDestroyCore(mimeType: String?): Boolean {
    currentMimeType?.let {
      if (it != mimeType && (it == PlayerMimeType.AUDIO.value || mimeType == PlayerMimeType.AUDIO.value)) {
        return true
      }
    }
    return false
  }

  /**
   * configure Meltaria player core.
   * @param options player options to be set when loading the core.
   */
  override fun configure(options: Options) {
    // Stored as a lambda returning these options, replacing any earlier entry, so later graph
    // lookups see the newest configuration.
    DependencyGraphHolder.graph.dependencies[Options::class] = { options }
    pluginConfig.initialize()
    Loader.register(AndyExoplayerPlayback.entry)
    Loader.register(IdPlayback.entry)
    Loader.register(AudioExoPlayerPlayback.entry)
    // Checked before currentMimeType is overwritten, because the comparison needs the previous
    // type.
    if (shouldDestroyCore(options.mimeType)) {
      destroyCore()
    }
    currentMimeType = options.mimeType
    // Settings load on a separate dispatcher and configure does not wait; the job is kept only so
    // destroy can cancel it, and a later configure replaces the reference without cancelling the
    // earlier job.
    playerSettingsJob = SingleThreadDispatcher.launch {
      SettingsLoader.instance.loadPlayerSettings(options)
    }
    ActivityResolver.setActivityClass(options, activity?.javaClass)
    // A non-String environment value fails the cast with ClassCastException.
    options[EnvironmentOption.ENVIRONMENT.value]?.let { env ->
      PlayerLogger.info(scope = "Player", message = "User Environment: ${env as String}")
    }
    PlayerLogger.info(scope = "Player", message = "DISABLE_ADS: ${options[PlayerOption.DISABLE_ADS.value]}")
    // Replaces any plugin list already in the options with the registry's ids joined by ", ".
    options[MeltariaOption.MEDIA_CONTROL_PLUGINS.value] = pluginConfig.pluginIds.joinToString()
    // Called last so the base class receives every change made above.
    super.configure(options)
  }

  /**
   * completely destroy meltaria playback core.
   */
  fun destroy() {
    // Cancels pending settings work before the core is torn down.
    playerSettingsJob?.cancel()
    currentMimeType = null
    destroyCore()
  }

  @Keep
  companion object {
    @JvmStatic
    val deviceData = DeviceData
    /**
     * Resolved when the companion is first initialized, so the graph must already hold a cookie
     * manager entry.
     */
    val cookieManager: AndyCookieManager = DependencyGraphHolder.graph.dependencies
      .getValue(AndyCookieManager::class).invoke() as AndyCookieManager
    private const val TAG = "Player"

    /**
     * Recomputed on every read from the application package name, giving "undefined" when that
     * name is null.
     */
    @JvmStatic
    val chromecastDomain: String
      get() {
        val applicationContext = BaseObject.applicationContext
        return applicationContext.packageName?.let { "${it}_android" } ?: "undefined"
      }

    /**
     * Runs once per process when the companion initializes, initializing cookies before either log
     * line.
     */
    init {
      cookieManager.initialize()
      PlayerLogger.info(
        TAG,
        "Player Version: 42.5.0",
        force = true
      )
      PlayerLogger.info(
        TAG,
        "Default Environment: production"
      )
    }
  }
}
