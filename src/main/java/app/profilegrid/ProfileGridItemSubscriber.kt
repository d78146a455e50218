/*
 * Subscriber grid entry; data-class equality and hashing use only name, selection flag and photo
 * URI.
 */
package app.profilegrid

import android.net.Uri
import com.selvoro.obderix.connect.mobile.accountchooser.base.grid.model.ProfileGridItemType

data class ProfileGridItemSubscriber(
    val name: String,
    val isSelected: Boolean,
    val photoURL: Uri?
) : ProfileGridItem(
    ProfileGridItemType.SUBSCRIBER
)
