/*
 * Tells DiffUtil how to match articles across list updates: by title for identity, and by full
 * equality for content.
 */
package app.recipes

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.receitasmobile.repository.model.MultiContentArticle

object ArticleDiffCallback : DiffUtil.ItemCallback<MultiContentArticle>() {

    override fun areContentsTheSame(
        oldItem: MultiContentArticle,
        newItem: MultiContentArticle,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: MultiContentArticle,
        newItem: MultiContentArticle,
    ): Boolean {
        // Two articles with the same title count as the same item, and so do two with null titles.
        return oldItem.title == newItem.title
    }
}
