/*
 * Binds one article. It records a view event with the row position, records an extra event and
 * shows the title when a title exists, and fills a nested vertical list with the article's
 * sub-items through a new MultiContentAdapter. The tracking calls run on every bind, so a row
 * scrolled back into view is reported again.
 */
package app.recipes

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiContentArticleBinding
import com.selvoro.receitasmobile.repository.model.MultiContentArticle
import com.selvoro.receitasmobile.tracking.ActionType
import com.selvoro.receitasmobile.tracking.CategoryType
import com.selvoro.receitasmobile.tracking.LabelType
import com.selvoro.receitasmobile.tracking.ScreenType
import com.selvoro.receitasmobile.tracking.TrackingCategory
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.receitasmobile.ui.recipesdetail.RecipesDetailsFragment

class ArticleViewHolder(private val binding: MultiContentArticleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MultiContentArticle, position: Int) {

        Tracking.getInstance().trackItemEvent(
            RecipesDetailsFragment::class.java.name,
            CategoryType.MultiContentCategory.value,
            ActionType.View.value,
            LabelType.MiniPost.value,
            position,
            item.title
        )
        // The title is sent with a prefix: a title of Soup goes out as the string "mc - Soup".
        item.title?.let { title ->
            Tracking.getInstance().trackEvent(
                RecipesDetailsFragment::class.java.name,
                ScreenType.MultiContentType.value,
                TrackingCategory.EditoriaCategory.value,
                "mc - $title"
            )
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        } ?: apply {
            binding.title.visibility = View.GONE
        }

        binding.recyclerView.run {
            // A new adapter and layout manager are created on every bind, so the nested list never
            // reuses the previous article's adapter.
            adapter = MultiContentAdapter()
            layoutManager = LinearLayoutManager(context)

            (adapter as MultiContentAdapter).submitList(item.articles)

        }
    }
}
