/*
 * Shows a list of multi-content articles, each inflated through a view binding. ListAdapter diffs
 * each submitted list with ArticleDiffCallback, and the holder gets the article together with its
 * position.
 */
package app.recipes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.MultiContentArticleBinding
import com.selvoro.receitasmobile.repository.model.MultiContentArticle

class ArticleAdapter : ListAdapter<MultiContentArticle, ArticleViewHolder>(ArticleDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val binding =
            MultiContentArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ArticleViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        // The position is passed through so the holder can use it in its tracking event.
        holder.bind(getItem(position), position)
    }

}
