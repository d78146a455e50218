/*
 * Holds one menu row's data; hide only clears isVisible, which takes effect on the next bind.
 */
package account.menu

import com.selvoro.obderix.connect.mobile.accountManagement.home.menu.MenuItemKey

data class MenuItem(
    val key: MenuItemKey,
    val icon: Int,
    val title: String,
    val subtitle: String,
    var isVisible: Boolean = true,
    val callback: () -> Unit
){
    fun hide(){
        isVisible = false
    }
}
