package com.selvoro.receitasmobile.video.cast

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.cast2.CastDevice2
import com.selvoro.receitasmobile.player.PlayerEventListener

/**
 * Base of the screens that play a video locally or on a cast device. The lifecycle callbacks are
 * public, as PlayerEventListener declares them, so a player screen serves as its own listener.
 * The casting itself (device session, media, expanded controls) comes with the cast SDK.
 */
abstract class CastActivity : AppCompatActivity(), PlayerEventListener, View.OnClickListener {

    /** The device a video was sent to, until the cast stops. */
    private var castingDevice: CastDevice2? = null

    public override fun onStart() {
        super<AppCompatActivity>.onStart()
    }

    public override fun onResume() {
        super<AppCompatActivity>.onResume()
    }

    public override fun onPause() {
        super<AppCompatActivity>.onPause()
    }

    public override fun onStop() {
        super<AppCompatActivity>.onStop()
    }

    override fun onComplete() {}

    /** Places the cast button in [castButtonContainer]. */
    open fun setupCastButton(context: FragmentActivity?, castButtonContainer: ViewGroup?) {}

    fun isCastConnected(): Boolean = castingDevice != null

    /** Opens the controls of the video playing on the cast device. */
    fun showEvsaNia() {}

    fun castStop() {
        castingDevice = null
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
    }
}
