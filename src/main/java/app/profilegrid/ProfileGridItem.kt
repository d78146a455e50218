/*
 * Base type for profile grid entries, tagged with their ProfileGridItemType.
 */
package app.profilegrid

import com.selvoro.obderix.connect.mobile.accountchooser.base.grid.model.ProfileGridItemType

open class ProfileGridItem(
    val type: ProfileGridItemType
)
