/*
 * Holds, in pairs with one entry per state, the string resource ids for the content descriptions
 * of the mute, like and play/pause controls. Each property is the int id from R.string.
 */
package common

import com.selvoro.receitasmobile.R

object Strings {
    val mute_button_content_description = R.string.mute_button_content_description
    val unmute_button_content_description = R.string.unmute_button_content_description
    val liked_button_content_description = R.string.liked_button_content_description
    val unliked_button_content_description = R.string.unliked_button_content_description
    val pause_video_controller_content_description = R.string.pause_video_controller_content_description
    val play_video_controller_content_description = R.string.play_video_controller_content_description
}
