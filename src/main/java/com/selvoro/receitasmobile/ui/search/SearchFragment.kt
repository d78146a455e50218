/*
 * Search bar input goes through onSearchBarEvent to onScreenEvent and then to onEffect, which
 * calls SearchViewModel. Each of its LiveData (state, results, categories, recommendations,
 * category page) is rendered by one observer, and the suggestions come from
 * SearchSuggestViewModel. A save keeps its pending request in SearchViewModel (recipeId, position,
 * isSaved) so that it outlasts a login. sendSave sends the request through PreferenceViewModel,
 * whose outcome confirms it, drops it, or starts a login, after which authenticatedEvent sends it
 * again. The categories row switches the grid between a category's page and the recommendations
 * through selectedCategory.
 */
package com.selvoro.receitasmobile.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipedetails.binding.SearchFragmentBinding
import auth.AuthUser
import auth.callback.AuthListener
import com.google.android.material.snackbar.Snackbar
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.authentication.error.AuthException
import com.selvoro.receitasmobile.core.domain.SearchCategory
import com.selvoro.receitasmobile.core.extensions.showSnackbar
import com.selvoro.receitasmobile.repository.model.HomeSecondary
import com.selvoro.receitasmobile.repository.model.Recipe
import com.selvoro.receitasmobile.retrofit.entity.RecipesDetailsEntity
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import com.selvoro.receitasmobile.saverecipe.viewmodel.SaveRecipeOutcome
import com.selvoro.receitasmobile.tracking.ActionType
import com.selvoro.receitasmobile.tracking.CategoryType
import com.selvoro.receitasmobile.tracking.LabelType
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.receitasmobile.ui.search.adapter.morerecipes.MoreRecipesAdapter
import com.selvoro.receitasmobile.ui.search.adapter.mostsearched.MostSearchedAdapter
import com.selvoro.receitasmobile.ui.search.adapter.search.SearchAdapter
import com.selvoro.receitasmobile.ui.search.adapter.search.SearchCallback
import com.selvoro.receitasmobile.viewmodel.search.SearchBarEvent
import com.selvoro.receitasmobile.viewmodel.search.SearchNavigation
import com.selvoro.receitasmobile.viewmodel.search.SearchScreenEffect
import com.selvoro.receitasmobile.viewmodel.search.SearchScreenEvent
import com.selvoro.receitasmobile.viewmodel.search.SearchState
import com.selvoro.receitasmobile.viewmodel.search.SearchSuggestViewModel
import com.selvoro.receitasmobile.viewmodel.search.SearchViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Busca tab. Before a term: the categories row, the most searched (recommended) recipes.
 * A term (typed, suggested or spoken in [SearchVoiceBottomSheetFragment]) lists its first results,
 * then the other ones, whose next pages load as the list scrolls to its end; nothing found and a
 * failed search show their states. A category shows its page's recipes. A result's save button
 * saves it in the book of recipes or removes it, once a login has run when nobody is signed in.
 */
class SearchFragment : Fragment(), SearchCallback, SaveRecipesSearchItemCallback {

    private val viewModel: SearchViewModel by viewModel()
    private val suggestViewModel: SearchSuggestViewModel by viewModel()
    /**
     * Obtained from Koin by inject rather than by viewModel().
     */
    private val preferenceViewModel: PreferenceViewModel by inject()

    private var binding: SearchFragmentBinding? = null
    /**
     * Created in onViewCreated before any observer that submits to them is registered.
     */
    private lateinit var searchAdapter: SearchAdapter
    private lateinit var moreRecipesAdapter: MoreRecipesAdapter
    private val logTag = SearchFragment::class.java.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null from onCreateView on; the lambdas below capture this view's binding.
        val binding = binding!!
        searchAdapter = SearchAdapter(this, this)
        moreRecipesAdapter = MoreRecipesAdapter(this, this)
        binding.fragmentSearchSearchRv.layoutManager = LinearLayoutManager(context)
        binding.fragmentSearchSearchRv.adapter = searchAdapter
        binding.fragmentSearchMoreRecipesRv.layoutManager = GridLayoutManager(context, GRID_COLUMNS)
        binding.fragmentSearchMoreRecipesRv.adapter = moreRecipesAdapter
        // Its adapter is set in showGrid and replaced on each recommendations list or category
        // page.
        binding.fragmentSearchRecommendationsRv.layoutManager = GridLayoutManager(context, GRID_COLUMNS)
        binding.fragmentSearchCategoriesRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.fragmentRecentSearchesRv.layoutManager = LinearLayoutManager(context)

        // Bar events go through onSearchBarEvent. The voice button opens the voice sheet as a
        // child fragment, whose result comes back through the listener below.
        binding.searchBarCustomview.onEvent = ::onSearchBarEvent
        binding.searchBarCustomview.onVoiceClick = {
            SearchVoiceBottomSheetFragment().show(childFragmentManager, SearchVoiceBottomSheetFragment.TAG)
        }
        binding.activitySearchBackIv.setOnClickListener { navigate(SearchNavigation.Back) }
        childFragmentManager.setFragmentResultListener(SearchVoiceBottomSheetFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            result.getString(SearchVoiceBottomSheetFragment.KEY_QUERY)?.let {
                binding.searchBarCustomview.setText(it)
                onScreenEvent(SearchScreenEvent.SearchBarTextSubmit(it))
            }
        }
        // The other results page in as the screen scrolls to its end.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scroll, _, scrollY, _, _ ->
            val atEnd = scrollY >= scroll.getChildAt(0).measuredHeight - scroll.measuredHeight
            // No next page is requested while a search is running, so repeated scroll events at
            // the end do not stack fetches.
            if (atEnd && hasNextPage() && viewModel.state.value !is SearchState.SearchingState) viewModel.loadNextPage()
        })

        viewModel.state.observe(viewLifecycleOwner, ::render)
        viewModel.results.observe(viewLifecycleOwner, ::showResults)
        viewModel.categories.observe(viewLifecycleOwner, ::showCategories)
        viewModel.recommendations.observe(viewLifecycleOwner) { list ->
            showGrid(list.map(::toRecipe), TypeContentGrid.MostSearched, null)
        }
        viewModel.categoryPage.observe(viewLifecycleOwner) { page ->
            showGrid(page.filterIsInstance<HomeSecondary>().map(::toRecipe), TypeContentGrid.Category, selectedCategory?.title)
        }
        suggestViewModel.suggestions.observe(viewLifecycleOwner, ::showSuggestions)
        // Each outcome comes with its snackbar text, which is shown only on success.
        preferenceViewModel.saveRecipeResult.observe(viewLifecycleOwner) { onSaveRecipeResult(it, "Salvo no livro de Receitas!") }
        preferenceViewModel.deleteRecipeResult.observe(viewLifecycleOwner) { onSaveRecipeResult(it, "Receita excluída!") }
        // Makes the save that waited for the login.
        preferenceViewModel.authenticatedEvent.observe(viewLifecycleOwner) { sendSave() }

        // Each view creation loads the categories and the recommendations again.
        onScreenEvent(SearchScreenEvent.Opened)
    }

    /**
     * The category whose page fills the grid; null while the recommendations are shown.
     */
    private var selectedCategory: SearchCategory? = null

    fun onScreenEvent(event: SearchScreenEvent) {
        when (event) {
            is SearchScreenEvent.Opened -> {
                viewModel.loadCategories()
                viewModel.loadRecommendations(RECOMMENDATIONS_SIZE)
            }
            is SearchScreenEvent.SearchBarTextSubmit -> event.text?.takeIf { it.isNotBlank() }?.let {
                onEffect(SearchScreenEffect.SearchBarTextSubmit(it))
            }
            is SearchScreenEvent.OnClickItemCategory ->
                onEffect(SearchScreenEffect.OnClickedItemCategory(event.id, event.categoryName, event.selected))
            is SearchScreenEvent.Reset -> showIdle()
            else -> Unit
        }
    }

    private fun onEffect(effect: SearchScreenEffect) {
        // Effects are dropped once the view is gone.
        val binding = binding ?: return
        when (effect) {
            is SearchScreenEffect.SearchBarTextSubmit -> {
                val term = effect.text.orEmpty()
                // Submitting hides the suggestions, tracks the term and then searches it.
                binding.fragmentRecentSearchesContainer.visibility = View.GONE
                Tracking.instance.track(
                    logTag, CategoryType.SearchCategory.value, ActionType.ActionSearch.value, LabelType.Busca.value, 0, term
                )
                viewModel.search(term)
            }
            is SearchScreenEffect.OnClickedItemCategory -> if (effect.selected) {
                // Null when the categories are not loaded or the id is not among them; the grid
                // then keeps the default title.
                selectedCategory = viewModel.categories.value?.find { it.id == effect.id }
                viewModel.loadCategory(effect.id, CATEGORY_TENANT)
            } else {
                selectedCategory = null
                // Unselecting goes back to the recommendations grid.
                viewModel.loadRecommendations(RECOMMENDATIONS_SIZE)
            }
            is SearchScreenEffect.Focused -> binding.fragmentRecentSearchesContainer.visibility = View.VISIBLE
            is SearchScreenEffect.Unfocused -> binding.fragmentRecentSearchesContainer.visibility = View.GONE
            else -> Unit
        }
    }

    private fun onSearchBarEvent(event: SearchBarEvent) {
        when (event) {
            is SearchBarEvent.Focus -> onEffect(SearchScreenEffect.Focused)
            is SearchBarEvent.Unfocus -> onEffect(SearchScreenEffect.Unfocused)
            is SearchBarEvent.SearchBarTextChanged -> {
                suggestViewModel.onTextChanged(event.text)
                // Suggestions are still requested for the empty text, and an empty bar also resets
                // the screen to the idle layout.
                if (event.text.isEmpty()) onScreenEvent(SearchScreenEvent.Reset)
            }
            is SearchBarEvent.SearchBarTextSubmit -> onScreenEvent(SearchScreenEvent.SearchBarTextSubmit(event.text))
        }
    }

    private fun navigate(navigation: SearchNavigation) {
        when (navigation) {
            // Back pops this destination off the navigation stack.
            SearchNavigation.Back -> findNavController().popBackStack()
            SearchNavigation.Home -> findNavController().navigate(R.id.navigation_home)
        }
    }

    private fun render(state: SearchState) {
        val binding = binding ?: return
        binding.fragmentSearchLoadingShimmer.visibility =
            if (state is SearchState.SearchingState && viewModel.results.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (state is SearchState.ErrorState) {
            binding.fragmentSearchIncludeErrorViewStub.visibility = View.VISIBLE
            binding.fragmentSearchIncludeErrorViewStub.show({ retry() }, logTag)
        } else {
            binding.fragmentSearchIncludeErrorViewStub.hide()
        }
        // A finished search of a term with no recipe shows the empty state.
        val empty = state is SearchState.IdleState && viewModel.lastQuery.isNotEmpty() && viewModel.results.value.isNullOrEmpty()
        binding.fragmentSearchErrorView.root.visibility = if (empty) View.VISIBLE else View.GONE
        // The results container is hidden only here; showing it again is left to showResults.
        if (empty) binding.fragmentSearchSearchContainer.visibility = View.GONE
    }

    private fun retry() {
        // lastQuery stays empty until a term is searched, so a failure before that reloads the
        // categories and recommendations.
        if (viewModel.lastQuery.isNotEmpty()) viewModel.search(viewModel.lastQuery) else onScreenEvent(SearchScreenEvent.Opened)
    }

    /** The first [MAIN_RESULTS] results are the main ones; the others, as pages come in, follow. */
    private fun showResults(results: List<Recipe>) {
        val binding = binding ?: return
        // Results posted while no term has been searched change nothing on screen.
        if (viewModel.lastQuery.isEmpty()) return
        val hasResults = results.isNotEmpty()
        // Results replace the pre-search content and the category header.
        binding.activitySearchContentContainer.visibility = View.GONE
        binding.fragmentSearchHeaderCategory.visibility = View.GONE
        binding.fragmentSearchSearchContainer.visibility = if (hasResults) View.VISIBLE else View.GONE
        binding.fragmentSearchSearchMainResultsLabel.text = getString(R.string.search_main_results_label, viewModel.lastQuery)
        searchAdapter.submitList(results.take(MAIN_RESULTS))
        // With 10 results, 4 go to the main list and 6 to the grid; with 3 results, all are main
        // and the grid container hides.
        val more = results.drop(MAIN_RESULTS)
        binding.fragmentSearchMoreRecipesContainer.visibility = if (more.isEmpty()) View.GONE else View.VISIBLE
        moreRecipesAdapter.submitList(more)
    }

    private fun showIdle() {
        val binding = binding ?: return
        binding.fragmentSearchSearchContainer.visibility = View.GONE
        binding.fragmentSearchErrorView.root.visibility = View.GONE
        binding.activitySearchContentContainer.visibility = View.VISIBLE
        binding.fragmentSearchHeaderCategory.visibility = View.VISIBLE
    }

    private fun showGrid(recipes: List<Recipe>, type: TypeContentGrid, categoryName: String?) {
        val binding = binding ?: return
        // A null category name, as with the recommendations, gives the default title.
        binding.fragmentSearchMostSearchedTitle.text = categoryName ?: getString(R.string.search_most_searched_title)
        // A new adapter is built on each call, carrying the grid type and the category name for
        // its items.
        val adapter = MostSearchedAdapter(this, type, categoryName, this)
        binding.fragmentSearchRecommendationsRv.adapter = adapter
        adapter.submitList(recipes)
    }

    private fun showCategories(categories: List<SearchCategory>) {
        binding?.fragmentSearchCategoriesRv?.adapter = TextRowAdapter(categories.map { "${it.emoji} ${it.title}" }) { position ->
            val category = categories[position]
            // Tapping the selected category again sends selected false: with "7" selected, tapping
            // "7" unselects it and tapping "9" selects "9".
            val selected = selectedCategory?.id != category.id
            onScreenEvent(SearchScreenEvent.OnClickItemCategory(category.id, category.title, selected))
        }
    }

    private fun showSuggestions(suggestions: List<String>) {
        binding?.fragmentRecentSearchesRv?.adapter = TextRowAdapter(suggestions) { position ->
            binding?.searchBarCustomview?.setText(suggestions[position])
            onScreenEvent(SearchScreenEvent.SearchBarTextSubmit(suggestions[position]))
        }
    }

    /**
     * The current term and the paging flag for the adapters, both read from the view model.
     */
    override fun getQuery(): String = viewModel.lastQuery

    override fun hasNextPage(): Boolean = viewModel.hasNextPage

    override fun onSaveRecipeSearchItem(id: String?, saved: Boolean, position: Int, typeList: TypeList) {
        // Positions are tracked counting from 1.
        Tracking.instance.track(logTag, CategoryType.SearchCategory.value, ActionType.Click.value, LabelType.Busca.value, position + 1, id)
        // The pending save is kept in the view model until an outcome clears it.
        viewModel.position = position
        viewModel.recipeId = id
        // saved is the state to reach: true sends a save and false sends a delete.
        viewModel.isSaved = saved
        sendSave()
    }

    /**
     * Does nothing when no save is pending, such as when authenticatedEvent arrives with no save
     * waiting.
     */
    private fun sendSave() =
        viewModel.recipeId?.let { if (viewModel.isSaved) preferenceViewModel.saveRecipe(it) else preferenceViewModel.deleteRecipe(it) }

    /** Idle means nobody is signed in: the login starts, and the save is sent again once it loads the user. */
    private fun onSaveRecipeResult(outcome: SaveRecipeOutcome, message: String) {
        // Outcomes that arrive with no pending save, such as after a success or failure has
        // cleared it, are ignored.
        if (viewModel.recipeId == null) return
        when (outcome) {
            SaveRecipeOutcome.Success -> {
                viewModel.recipeId = null
                // Updates in place the row at the stored position of the main results list.
                // getOrNull skips a position past its end, though notifyItemChanged still runs.
                searchAdapter.currentList.getOrNull(viewModel.position)?.isSaved = viewModel.isSaved
                searchAdapter.notifyItemChanged(viewModel.position)
                binding?.root?.showSnackbar(message, Snackbar.LENGTH_SHORT)
            }
            SaveRecipeOutcome.Idle -> AuthManager.authenticate(requireContext(), object : AuthListener {
                override fun onStart() = Unit
                // Only a loaded user moves the save on; a started or failed login leaves it
                // pending.
                override fun onUserLoaded(user: AuthUser) = preferenceViewModel.onAuthenticated()
                override fun onError(error: AuthException) = Unit
            })
            // A failure drops the pending save without showing a message.
            SaveRecipeOutcome.Failure -> viewModel.recipeId = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The thumbnail is the first photo's thumbOrUrl, or null when there are no photos; location,
     * portion and video are left empty.
     */
    private fun toRecipe(entity: RecipesDetailsEntity) = Recipe(
        id = entity.id,
        thumbnail = entity.itemsPhoto?.firstOrNull()?.file?.thumbOrUrl,
        title = entity.title,
        location = null,
        url = entity.url,
        level = entity.difficulty,
        preparationTime = entity.preparationTime,
        portion = null,
        mainVideo = null
    )

    /**
     * Category items keep their category in location and have no url, level or time.
     */
    private fun toRecipe(item: HomeSecondary) = Recipe(
        id = item.id, thumbnail = item.urlImage, title = item.title, location = item.category,
        url = null, level = null, preparationTime = null, portion = null, mainVideo = null
    )

    /** One line of text per item: the categories row and the suggestions. */
    private class TextRowAdapter(
        private val items: List<String>,
        private val onClick: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // A bare TextView with PADDING pixels on each side, since setPadding takes pixels.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(PADDING, PADDING, PADDING, PADDING) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position]
            // The click reads the holder's current adapter position rather than the position it
            // was bound with.
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        private const val GRID_COLUMNS = 2
        private const val MAIN_RESULTS = 4
        private const val RECOMMENDATIONS_SIZE = 6
        private const val CATEGORY_TENANT = "receitas"
        /**
         * Padding of the text rows, in pixels.
         */
        private const val PADDING = 24
    }
}
