/*
 * Gives the app's drawables short names in one place. Each property holds the int id from
 * R.drawable: the mute, like and play/pause icons in both states, plus the loading and error
 * images.
 */
package common

import com.selvoro.receitasmobile.R

object Drawables {
    val ic_muted = R.drawable.ic_muted
    val ic_unmuted = R.drawable.ic_unmuted
    val ic_red_heart = R.drawable.ic_red_heart
    val ic_outline_heart = R.drawable.ic_outline_heart
    val ic_pause_media_control = R.drawable.ic_pause_media_control
    val ic_play_media_control = R.drawable.ic_play_media_control
    val loading_animation = R.drawable.loading_animation
    val error_image = R.drawable.error_image
}
