/*
 * Custom ConstraintLayout view whose setters store a background URL, a device name and a playback
 * State. Most setters return the view itself, so calls can be chained before build.
 */
package com.selvoro.receitasmobile.player

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class CustomViewCast protected constructor(context: Context) : ConstraintLayout(context) {

    /**
     * lateinit: reading it through getStatus or build before setStatus has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var status: State
    private var backgroundUrl: String? = null
    private var deviceName: String? = null


    /**
     * Playback states the view can be given through setStatus.
     */
    enum class State {
        PLAYING, PAUSED, STOPPED, BUFFERING
    }

    /**
     * Nullable input is stored as is, so passing null clears a previously set URL.
     */
    fun setBackgroundUrl(urlBackground: String?): CustomViewCast {
        this.backgroundUrl = urlBackground
        return this
    }

    fun setDeviceName(deviceName: String?): CustomViewCast {
        this.deviceName = deviceName
        return this
    }

    fun getStatus(): State {
        return status
    }

    fun setStatus(status: State) {
        this.status = status
        throw NullPointerException()
    }

    fun play() {
        throw NullPointerException()
    }

    fun pause() {
        throw NullPointerException()
    }

    fun setPlayerClickListener(onClickListener: View.OnClickListener?): CustomViewCast {
        throw NullPointerException()
    }

    /**
     * Faz o "build" da View.
     */
    fun build() {
        setStatus(status)
        throw NullPointerException()
    }

}
