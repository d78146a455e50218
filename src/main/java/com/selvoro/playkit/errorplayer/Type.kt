package com.selvoro.playkit.errorplayer

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What an [ErrorPlayer] shows for each error: resource ids, null where the type has none.
 */
enum class Type(
    @StringRes val title: Int?,
    @StringRes val message: Int?,
    @DrawableRes val icon: Int?,
    @StringRes val buttonPrimary: Int?,
    @StringRes val buttonSecondary: Int?
) {
    GENERIC(R.string.error_text_view_generic_title, R.string.error_text_view_generic_message, null, R.string.error_player_button_try_again, null),
    NETWORK(R.string.error_text_view_network_title, R.string.error_text_view_network_message, R.drawable.error_vector_network, R.string.error_player_button_try_again, null)
}
