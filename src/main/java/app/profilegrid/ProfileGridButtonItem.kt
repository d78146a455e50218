/*
 * Grid entry of BUTTON type that carries no data, so all instances compare equal and share the
 * class's hash code.
 */
package app.profilegrid

import com.selvoro.obderix.connect.mobile.accountchooser.base.grid.model.ProfileGridItemType

class ProfileGridButtonItem :
    ProfileGridItem(
        ProfileGridItemType.BUTTON
    ) {

    override fun equals(other: Any?): Boolean {
        return other is ProfileGridButtonItem
    }

    override fun hashCode(): Int {
        return ProfileGridButtonItem::class.java.hashCode()
    }
}
