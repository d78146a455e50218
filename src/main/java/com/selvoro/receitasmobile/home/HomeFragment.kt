/*
 * Shows the home feed in one RecyclerView fed by HomeViewModel's feed LiveData, switching the
 * shimmer and error views on the loading and error flags. A SharedPreferences flag marks the first
 * visit. On that visit it shows the onboarding bottom sheet, then asks the view model for the
 * balloon once the first recipe carousel is bound. Save and delete taps from the adapter go to
 * PreferenceViewModel. Each request is queued in pendingSaves and matched in order to the next
 * result from either LiveData, which updates the recipe's saved flag and rebinds its rail.
 */
package com.selvoro.receitasmobile.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.AuthUser
import auth.callback.AuthListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.nativesdk.commercial.Commercial
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.authentication.error.AuthException
import com.selvoro.receitasmobile.core.extensions.showSnackbar
import com.selvoro.receitasmobile.home.adapter.home.ContentTypeBannerAdViewHolder
import com.selvoro.receitasmobile.home.adapter.home.HomeAdapter
import com.selvoro.receitasmobile.home.adapter.home.NotifyRailCallback
import com.selvoro.receitasmobile.home.adapter.home.SaveRecipesHomeItemCallback
import com.selvoro.receitasmobile.home.onboarding.composeView.BalloonPagerStateComposeView
import com.selvoro.receitasmobile.home.onboarding.composeView.BottomSheetComposeView
import com.selvoro.receitasmobile.home.viewmodel.BalloonPosition
import com.selvoro.receitasmobile.home.viewmodel.HomeViewModel
import com.selvoro.receitasmobile.repository.model.HomeRecipes
import com.selvoro.receitasmobile.repository.model.HomeType
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import com.selvoro.receitasmobile.saverecipe.viewmodel.SaveRecipeOutcome
import home.feed.HomeFeedItems
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Home tab: the feed's rails in one list, with the save-recipes onboarding (bottom sheet, then
 * the balloon over the first recipe carousel) on the first visit.
 */
class HomeFragment : Fragment(HomeLayouts.fragment_home), SaveRecipesHomeItemCallback, NotifyRailCallback {

    private val viewModel: HomeViewModel by viewModel()
    private lateinit var homeAdapter: HomeAdapter
    /**
     * True on the first visit until the balloon has been requested once. onRailsChanged clears it,
     * so later binds of the carousel do not show the balloon again.
     */
    private var showOnboarding = false
    private val preferenceViewModel: PreferenceViewModel by inject()

    /** The saves and removals this screen asked for and has no answer to yet, oldest first. */
    private val pendingSaves = ArrayDeque<PendingSave>()

    /**
     * One outstanding request: the recipe id, whether it is being saved (true) or removed (false),
     * and the rail and item positions used to update the list when the answer arrives.
     */
    private class PendingSave(val id: String, val saved: Boolean, val rail: Int, val item: Int)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferences = requireContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // The flag is written as soon as the screen decides to show onboarding, so the onboarding
        // appears on one visit only, even if the user leaves before the balloon shows.
        showOnboarding = !preferences.getBoolean(KEY_ONBOARDING_SHOWN, false)
        if (showOnboarding) preferences.edit().putBoolean(KEY_ONBOARDING_SHOWN, true).apply()

        // The fragment is passed twice, once as the save callback and once as the rail callback.
        homeAdapter = HomeAdapter(::loadBanner, this, this)
        view.findViewById<RecyclerView>(HomeIds.fragment_home_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = homeAdapter
        }
        view.findViewById<BottomSheetComposeView>(HomeIds.compose_view_bottom_sheet).showBottomSheet = showOnboarding
        view.findViewById<android.view.ViewGroup>(HomeIds.fragment_home_content_container)
            .addView(BalloonPagerStateComposeView(requireContext()).apply { setViewModel(viewModel) })

        val shimmer = view.findViewById<ShimmerFrameLayout>(HomeIds.fragment_home_loading_shimmer)
        val error = view.findViewById<View>(HomeIds.fragment_home_include_error_view_stub)
        // The two flags are read independently, so a state with both set would show both views. A
        // list is submitted only when result is present, so loading and error states keep the last
        // list on screen.
        viewModel.feed.observe(viewLifecycleOwner) { state ->
            shimmer.visibility = if (state.loading) View.VISIBLE else View.GONE
            error.visibility = if (state.error) View.VISIBLE else View.GONE
            state.result?.let { homeAdapter.submitList(it) }
        }
        viewModel.loadFeed()
        // Saves and deletes report to the same handler, which relies on results arriving in the
        // order the requests were queued. A result that arrives with nothing pending is dropped.
        preferenceViewModel.saveRecipeResult.observe(viewLifecycleOwner, ::onSaveRecipeResult)
        preferenceViewModel.deleteRecipeResult.observe(viewLifecycleOwner, ::onSaveRecipeResult)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner ads are held by the view holder class, not by this view: cleared, they do not outlive it.
        ContentTypeBannerAdViewHolder.adCache?.clear()
    }

    /** The ads SDK's banner loader, for the user signed in when the slot loads. */
    private fun loadBanner(
        adAccount: String,
        adUnitPath: String,
        customTargeting: HashMap<String, String>,
        adErrorCallback: () -> Unit,
        adLoadedCallback: (view: View) -> Unit
    ) = Commercial.b(requireContext(), AuthManager.getUserId())(adAccount, adUnitPath, customTargeting, adErrorCallback, adLoadedCallback)

    /**
     * A null id is ignored and nothing is queued. For example, a tap reporting rail 4 and item 2
     * with saved true queues PendingSave(id, true, 4, 2) and calls saveRecipe.
     */
    override fun onSaveRecipe(id: String?, saved: Boolean, positionRailClickSaved: Int, positionMulticontentClickSaved: Int) {
        id ?: return
        pendingSaves.addLast(PendingSave(id, saved, positionRailClickSaved, positionMulticontentClickSaved))
        if (saved) preferenceViewModel.saveRecipe(id) else preferenceViewModel.deleteRecipe(id)
    }

    /** Idle means nobody is signed in: the login opens, and the pending change is sent again once a user is loaded. */
    private fun onSaveRecipeResult(outcome: SaveRecipeOutcome) {
        // The oldest pending request is removed for every outcome, Failure included, so the queue
        // stays in step with the results.
        val pending = pendingSaves.removeFirstOrNull() ?: return
        when (outcome) {
            SaveRecipeOutcome.Success -> {
                // The recipe object is changed in place through the current list. If the positions
                // no longer point at a recipe, the as? cast or getOrNull yields null and nothing
                // is changed, but notifyItemChanged still rebinds the rail.
                @Suppress("UNCHECKED_CAST")
                (homeAdapter.currentList.getOrNull(pending.rail)?.item as? HomeFeedItems<HomeRecipes>)
                    ?.list?.getOrNull(pending.item)?.saved = pending.saved
                homeAdapter.notifyItemChanged(pending.rail)
                view?.showSnackbar(if (pending.saved) "Salvo no livro de Receitas!" else "Receita excluída!", Snackbar.LENGTH_SHORT)
            }
            // After sign-in, the same change goes back through onSaveRecipe, so it gets a new
            // queue entry and waits for a new result. onError does nothing, so on a failed sign-in
            // the change is dropped.
            SaveRecipeOutcome.Idle -> AuthManager.authenticate(requireContext(), object : AuthListener {
                override fun onStart() = Unit
                override fun onUserLoaded(user: AuthUser) = onSaveRecipe(pending.id, pending.saved, pending.rail, pending.item)
                override fun onError(error: AuthException) = Unit
            })
            // Failure removes the pending request without touching the list or telling the user.
            SaveRecipeOutcome.Failure -> Unit
        }
    }

    /** The first recipe carousel, where the balloon points at the save button. */
    override fun getRailPosition(): Int =
        homeAdapter.currentList.indexOfFirst { it.type == HomeType.CONTENT_TYPE_RECIPES.id }

    /**
     * Counts every adapter row, ad rows included, not only the recipe rails.
     */
    override fun getRailCount(): Int = homeAdapter.itemCount

    override fun onRailsChanged() {
        if (showOnboarding) {
            showOnboarding = false
            // The balloon is placed by where the carousel sits in the list. With 10 rows, a recipe
            // rail at index 3 gives 3 <= 5 and Top, while one at index 7 gives Bottom. With no
            // recipe rail, the index is -1, which also gives Top.
            viewModel.showBalloon(if (getRailPosition() <= getRailCount() / 2) BalloonPosition.Top else BalloonPosition.Bottom)
        }
    }

    companion object {
        /**
         * The preferences file and key record that the onboarding has been shown, so renaming
         * either would show it once more to existing users.
         */
        private const val PREFERENCES = "home"
        private const val KEY_ONBOARDING_SHOWN = "save_recipes_onboarding_shown"
    }
}
