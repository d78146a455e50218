package com.selvoro.rentenex.ui.consumption.buttons.volume.plugin

/** The volume button's state holder, as the player's VolumePlugin reaches it. */
interface VolumeButtonListener {
    fun setObserver(observer: VolumeObserver)
    fun clearObserver(observer: VolumeObserver)
    fun onButtonClick()
}
