/*
 * Loads one page through RecipesViewModel and renders each Result it posts: Idle shows the
 * shimmer, Error shows the error stub with a retry, and Success shows the content. The last shown
 * details and recommendations are kept in fields, because the share menu, the photo list, the
 * inline player and a recommendation tap all read them after rendering. The A/B impression and
 * conversion go back through the view model with the signed-in user's ids. onDestroyView releases
 * the player before it drops the binding.
 */
package com.selvoro.receitasmobile.ui.recipesdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ad.AppShareHelper
import analytics.tracking.TrackerRegistry
import app.playlist.navigation.VideoNavigationListener
import app.recipedetails.binding.RecipeDetailsBinding
import app.recipes.ArticleAdapter
import app.state.Result
import com.selvoro.receitasmobile.R
import com.nativesdk.commercial.Commercial
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.core.exception.NoConnectivityException
import com.selvoro.receitasmobile.player.model.PlayerOptionsBuilder
import com.selvoro.receitasmobile.repository.model.Media
import com.selvoro.receitasmobile.repository.model.MultiContent
import com.selvoro.receitasmobile.repository.model.MultiContentType
import com.selvoro.receitasmobile.repository.model.RecipeDetails
import com.selvoro.receitasmobile.repository.model.Recommendations
import com.selvoro.receitasmobile.ui.recipesdetail.adapter.text.TextListAdapter
import com.selvoro.receitasmobile.viewmodel.recipes.RecipesViewModel
import multicontent.MultiContentAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import recipe.ui.RecipeSectionAdapter
import ui.gallery.MediaListener
import ui.gallery.RecipeMediaAdapter

/**
 * A recipe, article or list page (argument id: the page id, or its url when it starts with http):
 * title, difficulty, time and portions, the media carousel, the text blocks, the ingredients and
 * steps or the page's blocks, and the recommendations carousel; the error view retries the load.
 */
class RecipesDetailsFragment : Fragment(), MediaListener, VideoNavigationListener {

    private val viewModel: RecipesViewModel by viewModel()
    private var binding: RecipeDetailsBinding? = null
    /**
     * The last rendered page; it stays null until a Success arrives, so the share url and the
     * photo list are empty before then.
     */
    private var details: RecipeDetails? = null
    /**
     * The recommendations last rendered, kept so that a tap can send the conversion of their
     * experiment.
     */
    private var recommendations: Recommendations? = null
    private val logTag = RecipesDetailsFragment::class.java.name

    /**
     * Empty when the fragment has no id argument; the fetch then runs with an empty id.
     */
    private val recipeId: String
        get() = arguments?.getString(ARG_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecipeDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding!!.apply {
            activityRecipesDetailsRvMedia.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            activityRecipesDetailsIndicator.attachToRecyclerView(activityRecipesDetailsRvMedia)
            activityRecipesDetailsDescriptionRv.layoutManager = LinearLayoutManager(requireContext())
            activityRecipesDetailsRvIngredients.layoutManager = LinearLayoutManager(requireContext())
            activityRecipesDetailsRvPreparionMode.layoutManager = LinearLayoutManager(requireContext())
            activityRecipesDetailsListRv.layoutManager = LinearLayoutManager(requireContext())
            // The recommendations carousel gets the view's lifecycle and this fragment as its
            // listener.
            activityRecipesDetailsRecommendationsContent.withLifecycleOwner(viewLifecycleOwner).withCallback(this@RecipesDetailsFragment)
        }
        // The error flag is true for every error except NoConnectivityException, so only a missing
        // connection passes false as hasInternet to the stub.
        viewModel.results.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Idle -> showLoading()
                is Result.Success -> showContent(result.result)
                is Result.Error -> showError(result.error !is NoConnectivityException)
            }
        }
        // Runs on each view creation, so returning to this page from the back stack fetches it
        // again.
        load(false)
    }

    override fun onDestroyView() {
        // The player is reached through the binding, so it is released before the binding is
        // dropped.
        binding?.activityRecipesDetailsCustomViewPlayer?.release()
        binding = null
        super.onDestroyView()
        // The text banners are cached by list position for the whole process: the next page's must not show this one's.
        TrackerRegistry.cache.clear()
    }

    private fun load(hasError: Boolean) {
        viewModel.fetchItems(recipeId, hasError, recipeId.startsWith(URL_PREFIX))
    }

    private fun setupToolbar() {
        binding!!.activityRecipesDetailsToolbar.toolbar.apply {
            navigationIcon = context.getDrawable(R.drawable.ic_baseline_arrow_back_black)
            setNavigationOnClickListener { findNavController().navigateUp() }
            inflateMenu(R.menu.menu_toolbar_recipes_details)
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.menu_share) {
                    // The share item opens the share sheet with the page url, which is empty until
                    // the details load.
                    AppShareHelper(requireContext()).shareText(getShareUrl(), requireActivity())
                }
                // Returns true only for the share item, so any other menu item is left unhandled.
                item.itemId == R.id.menu_share
            }
        }
    }

    /**
     * Each state hides the views of the other two, because Results can follow in any order, such
     * as a retry after an error.
     */
    private fun showLoading() = binding?.apply {
        activityRecipesDetailsIncludeErrorViewStub.hide()
        activityRecipesDetailsNsvContent.visibility = View.GONE
        activityRecipeDetailsLoadingShimmer.visibility = View.VISIBLE
    }

    private fun showError(hasInternet: Boolean) = binding?.apply {
        activityRecipeDetailsLoadingShimmer.visibility = View.GONE
        activityRecipesDetailsNsvContent.visibility = View.GONE
        activityRecipesDetailsIncludeErrorViewStub.show({ load(true) }, logTag, hasInternet)
    }

    private fun showContent(content: MultiContent) = binding?.apply {
        val details = content.details
        // Stored before rendering so that the menu, gallery and player callbacks see this page.
        this@RecipesDetailsFragment.details = details
        activityRecipeDetailsLoadingShimmer.visibility = View.GONE
        activityRecipesDetailsIncludeErrorViewStub.hide()
        activityRecipesDetailsNsvContent.visibility = View.VISIBLE

        activityRecipesDetailsTitle.text = details.title
        activityRecipesDetailsTvDifficulty.text = details.difficulty
        activityRecipesDetailsDifficultyContainer.visibility = visibleIf(details.difficulty != null)
        activityRecipesDetailsTvTimePreparation.text = details.preparationTime
        activityRecipesDetailsTimePreparationContainer.visibility = visibleIf(details.preparationTime != null)
        // The portion and its label are joined by a space: "4" and "porções" give "4 porções". The
        // row stays hidden when portion is null, even if a label is present.
        activityRecipesDetailsTvPortions.text = listOfNotNull(details.portion, details.portionLabel).joinToString(" ")
        activityRecipesDetailsPortionsContainer.visibility = visibleIf(details.portion != null)

        activityRecipesDetailsMediaContainer.visibility = visibleIf(details.media.isNotEmpty())
        // A new adapter is set on each Success, with this fragment as the listener for media taps.
        activityRecipesDetailsRvMedia.adapter = RecipeMediaAdapter(this@RecipesDetailsFragment).apply { submitList(details.media) }

        // The text blocks get the banner loader together with the page's advertising data and its
        // context name, which is empty when absent.
        activityRecipesDetailsDescriptionRv.adapter =
            TextListAdapter(::loadBanner, details.advertising, details.contextName.orEmpty()).apply { submitList(details.text) }

        val isRecipe = details.type == MultiContentType.RECIPE
        activityRecipesDetailsItemsTypeRecipeContainer.visibility = visibleIf(isRecipe)
        // The ingredient and step lists are filled for every type, with empty lists when absent,
        // but their container shows only for recipes.
        activityRecipesDetailsRvIngredients.adapter = RecipeSectionAdapter().apply { submitList(details.ingredientsLists.orEmpty()) }
        activityRecipesDetailsRvPreparionMode.adapter = RecipeSectionAdapter().apply { submitList(details.methods.orEmpty()) }
        activityRecipesDetailsListRv.visibility = visibleIf(!isRecipe)
        // Lists and articles fill the shared list; a recipe leaves that list hidden and without an
        // adapter.
        activityRecipesDetailsListRv.adapter = when (details.type) {
            MultiContentType.LIST -> MultiContentAdapter().apply { submitList(details.multiContentList.orEmpty()) }
            MultiContentType.ARTICLE -> ArticleAdapter().apply { submitList(details.multiContentArticles.orEmpty()) }
            MultiContentType.RECIPE -> null
        }

        showRecommendations(content.recommendations)
    }

    private fun showRecommendations(recommendations: Recommendations?) = binding?.apply {
        this@RecipesDetailsFragment.recommendations = recommendations
        val items = recommendations?.items.orEmpty()
        // Both the header and the carousel hide when there is nothing to recommend, and the early
        // return below then skips the experiment.
        activityRecipesDetailsRecommendationContainer.visibility = visibleIf(items.isNotEmpty())
        activityRecipesDetailsRecommendationsContent.visibility = visibleIf(items.isNotEmpty())
        if (items.isEmpty()) return@apply
        activityRecipesDetailsRecommendationsContent.submitHighlights(items)
        // The impression is sent once per view model, since the flag lives there. It needs a
        // token, an experiment and an alternative; the track id defaults to empty.
        recommendations?.experimentAb?.let { ab ->
            if (!viewModel.isImpressionSent && ab.glbExpIdToken != null && ab.experiment != null && ab.alternative != null) {
                viewModel.isImpressionSent = true
                viewModel.sendImpressionAB(
                    ab.glbExpIdToken, ab.experiment, ab.alternative, ab.trackId.orEmpty(), AuthManager.getUserId(), AuthManager.getGlobalId()
                )
            }
        }
    }

    /** The ads SDK's banner loader, for the user signed in when the slot loads. */
    private fun loadBanner(
        adAccount: String,
        adUnitPath: String,
        customTargeting: HashMap<String, String>,
        adErrorCallback: () -> Unit,
        adLoadedCallback: (view: View) -> Unit
    ) = Commercial.b(requireContext(), AuthManager.getUserId())(adAccount, adUnitPath, customTargeting, adErrorCallback, adLoadedCallback)

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    /** A video of the carousel plays in the inline player; photos open the gallery (MediaViewHolder). */
    override fun onMediaClick(item: Media, position: Int) {
        binding?.activityRecipesDetailsCustomViewPlayer?.apply {
            visibility = View.VISIBLE
            // The video url doubles as the video id, and the page title and the item image make up
            // the metadata.
            configure(PlayerOptionsBuilder().setDownloadedVideo(item.videoUrl).setVideoMetadata(videoId = item.videoUrl, title = details?.title, thumb = item.imageUrl))
            play()
        }
    }

    override fun getShareUrl(): String = details?.url.orEmpty()

    /**
     * Photos are the media items without a video url, kept in carousel order.
     */
    override fun getPhotos(): List<Media> = details?.media.orEmpty().filter { it.videoUrl == null }

    /** A tap on a recommendation opens its recipe, and counts as the A/B experiment's conversion. */
    override fun onLabelSelected(value: String?, position: Int) {
        // The position indexes the carousel's visible items; a position outside them ends the tap
        // with nothing sent.
        val item = binding?.activityRecipesDetailsRecommendationsContent?.getVisibleItems()?.getOrNull(position) ?: return
        recommendations?.experimentAb?.let { ab ->
            if (ab.glbExpIdToken != null && ab.experiment != null && ab.alternative != null) {
                // Unlike the impression, the conversion is sent on every tap that has a complete
                // experiment.
                viewModel.sendConversionAB(
                    ab.glbExpIdToken, ab.experiment, ab.alternative, ab.trackId.orEmpty(), AuthManager.getUserId(), AuthManager.getGlobalId()
                )
            }
        }
        // Opens the same destination with the item's id, so each recommendation stacks a new
        // details page.
        findNavController().navigate(R.id.navigation_recipes_details_fragment, bundleOf(ARG_ID to item.id))
    }

    companion object {
        const val ARG_ID = "id"
        /**
         * Ids that start with this prefix are fetched as urls; the check is case-sensitive.
         */
        private const val URL_PREFIX = "http"
    }
}
