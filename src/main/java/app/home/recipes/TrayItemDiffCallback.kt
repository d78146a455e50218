/*
 * Diff rules for tray items: identity is the id, so an item whose id survives into a new list is
 * updated in place, and contents compare with equals.
 */
package app.home.recipes

import androidx.recyclerview.widget.DiffUtil
import home.feed.HomeContentTypeMateria

internal object TrayItemDiffCallback : DiffUtil.ItemCallback<HomeContentTypeMateria>() {
    override fun areItemsTheSame(
        oldItem: HomeContentTypeMateria,
        newItem: HomeContentTypeMateria
    ): Boolean = (oldItem.id == newItem.id)

    override fun areContentsTheSame(
        oldItem: HomeContentTypeMateria,
        newItem: HomeContentTypeMateria
    ): Boolean = oldItem == newItem
}
