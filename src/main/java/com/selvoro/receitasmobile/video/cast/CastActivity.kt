package com.selvoro.receitasmobile.video.cast

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.cast2.CastDevice2
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.player.PlayerEventListener
import com.selvoro.receitasmobile.player.chromecast.CastOption
import tv.com.selvoro.globocastsdk.api.connector.GlobocastConnectionListener
import tv.com.selvoro.globocastsdk.view.router.ViewRouters

/**
 * Base of the screens that play a video locally or on a cast device. The lifecycle callbacks are
 * public, as PlayerEventListener declares them, so a player screen serves as its own listener.
 * The cast SDK's screens (cast button, device list, mini and expanded controls) attach to it while
 * it is in front; a video is cast once its device is connected.
 */
abstract class CastActivity : AppCompatActivity(), PlayerEventListener, View.OnClickListener,
    GlobocastConnectionListener {

    /** The device a video was sent to, until the cast stops. */
    private var castingDevice: CastDevice2? = null

    /** The video to load once the chosen device has connected. */
    private var pendingMedia: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CastManager.requireInstance().addConnectionListener(this)
    }

    override fun onDestroy() {
        CastManager.requireInstance().removeConnectionListener(this)
        CastManager.requireInstance().removeCastButton(this)
        super.onDestroy()
    }

    public override fun onStart() {
        super<AppCompatActivity>.onStart()
    }

    public override fun onResume() {
        super<AppCompatActivity>.onResume()
        setupCastButton(this, findViewById(R.id.toolbar))
    }

    public override fun onPause() {
        super<AppCompatActivity>.onPause()
    }

    public override fun onStop() {
        super<AppCompatActivity>.onStop()
    }

    override fun onComplete() {}

    /** Places the cast button in [castButtonContainer] (the toolbar when none is given). */
    open fun setupCastButton(context: FragmentActivity?, castButtonContainer: ViewGroup?) {
        CastManager.requireInstance().addCastButton(context ?: this, castButtonContainer ?: findViewById(R.id.toolbar))
    }

    fun isCastConnected(): Boolean = CastManager.requireInstance().isConnected()

    /** Opens the controls of the video playing on the cast device. */
    fun showEvsaNia() {
        ViewRouters.requireInstance().openExpandedControls()
    }

    fun castStop() {
        castingDevice = null
        pendingMedia = null
        CastManager.requireInstance().disconnect()
    }

    fun startCasting(
        castDevice: CastDevice2?,
        programId: String?,
        videoId: String,
        title: String,
        description: String?,
        thumb: String,
        cover: String,
        trackingId: String,
        trackingParams: Map<String, Any?>,
        startPosition: Int?,
    ) {
        castingDevice = castDevice
        val cast = CastManager.requireInstance()
        val options = CastOption.buildCastOptions(
            obdeRix = AuthManager.obdeRix.takeIf { it.isNotEmpty() },
            glbId = AuthManager.glbId.takeIf { it.isNotEmpty() },
            isLogged = AuthManager.isLoggedGlobo,
            analyticsId = trackingId,
            analyticsUa = cast.googleAnalyticsUa,
            analyticsContent = trackingParams.mapValues { it.value.toString() },
        )
        pendingMedia = { cast.loadMedia(videoId, title, description ?: "", cover, null, startPosition, null, null, options) }
        // Loaded now on a connected device; else once the chosen device has connected.
        if (cast.isConnected()) loadPendingMedia() else castDevice?.let { app.cast.CastManager.getConnection().connect(it) }
    }

    private fun loadPendingMedia() {
        pendingMedia?.invoke()
        pendingMedia = null
    }

    override fun onConnected(device: CastDevice2) = loadPendingMedia()

    override fun onDisconnected() {
        castingDevice = null
    }
}
