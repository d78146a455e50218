/*
 * Callback the profile grid uses to report the tapped kid profile.
 */
package app.accountchooser

import com.selvoro.obderix.connect.mobile.accountchooser.base.grid.model.ProfileGridItemKid

 interface ProfileSelectionListener {

    fun onProfileSelected(profileGridItemKid: ProfileGridItemKid)
}
