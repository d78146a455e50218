/*
 * Tags each profile grid item kind with the string resource used as its label.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.base.grid.model

import resources.StringRes

enum class ProfileGridItemType(
    val labelResource: Int
) {
    KID(StringRes.profiles_grid_kids_label),
    SUBSCRIBER(StringRes.profiles_grid_subscriber_label),
    BUTTON(StringRes.profiles_grid_button_label)
}
