/*
 * Shows one editorial feed screen chosen by the "id", "tenant" and "title" arguments and lets the
 * user save or remove recipes from it. HomeSecondaryViewModel loads the feed, and its homeUiModel
 * drives the error view, the loading shimmer and a freshly built HomeSecondaryAdapter. Save and
 * delete go through PreferenceViewModel: an Idle outcome starts authentication, and
 * authenticatedEvent then replays the request from the recipe id, flag and position kept in
 * HomeSecondaryViewModel. Lifecycle callbacks report page start, pause, resume and close to
 * WelredorManager, and report time since the last resume to Tracking.
 */
package com.selvoro.receitasmobile.ui.secondaryhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.recipedetails.binding.SecondaryHomeBinding
import analytics.tracking.ChartbeatTracker
import auth.AuthUser
import auth.callback.AuthListener
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.authentication.error.AuthException
import com.selvoro.receitasmobile.core.exception.NoConnectivityException
import com.selvoro.receitasmobile.core.utils.GoogleAnalyticsManager
import com.selvoro.receitasmobile.coreui.BaseFragment
import com.selvoro.receitasmobile.repository.model.HomeSecondary
import com.selvoro.receitasmobile.repository.model.HomeSecondaryGeneric
import com.selvoro.receitasmobile.repository.model.HomeSecondaryItems
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import com.selvoro.receitasmobile.saverecipe.viewmodel.SaveRecipeOutcome
import com.selvoro.receitasmobile.tracking.WelredorManager
import com.selvoro.receitasmobile.tracking.ScreenType
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.receitasmobile.tracking.TrackingCategory
import com.selvoro.receitasmobile.ui.search.SavedRecipeListener
import com.selvoro.receitasmobile.ui.secondaryhome.adapter.HomeSecondaryAdapter
import com.selvoro.receitasmobile.ui.secondaryhome.adapter.SecondaryHomeBannerAdViewHolder
import com.selvoro.receitasmobile.viewmodel.home.HomeSecondaryViewModel
import com.nativesdk.commercial.Commercial
import java.util.UUID
import com.google.android.material.snackbar.Snackbar
import com.selvoro.receitasmobile.core.extensions.showSnackbar
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Suppress("TooManyFunctions")
class SecondaryHomeFragment : BaseFragment(), SavedRecipeListener {

    companion object

    /**
     * Built again on every non-null result in showItems, so it is only set once data has arrived;
     * updateSavedState reads its currentList.
     */
    private lateinit var homeAdapter: HomeSecondaryAdapter
    /**
     * Non-null only from onCreateView to onDestroyView; every binding!! below assumes the view
     * exists.
     */
    private var binding: SecondaryHomeBinding? = null
    /**
     * Rebuilt from each loaded result and written from the saved instance state.
     */
    private var homeSecondaryItems: HomeSecondaryItems? = null
    private var viewStartTime: Long = 0
    /**
     * Set in onResume; pause and exit durations are measured from it.
     */
    private var resumeTime: Long = 0

    /**
     * Missing arguments give an empty string rather than null, so the load is still called.
     */
    private val homeId: String
        get() = arguments?.getString("id") ?: ""

    private val tenant: String
        get() = arguments?.getString("tenant") ?: ""

    private val title: String
        get() = arguments?.getString("title") ?: ""

    /**
     * NONE skips locking, so these lazies are meant to be touched only from the main thread, as
     * every call here is.
     */
    private val homeSecondaryViewModel: HomeSecondaryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<HomeSecondaryViewModel>()
    }

    private val preferenceViewModel: PreferenceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        get<PreferenceViewModel>()
    }

    private var logTag = SecondaryHomeFragment::class.java.name

    /**
     * One id per fragment instance, shared by the screen view, pause and exit events so they can
     * be grouped.
     */
    private var sessionId = UUID.randomUUID().toString()

    /**
     * Position and id go into the view model before the call, so a later Success can update the
     * right row and a post-login replay can resend the same request. A null id still overwrites
     * them but sends nothing.
     */
    override fun onRecipeSavedChanged(id: String?, saved: Boolean, position: Int) {
        homeSecondaryViewModel.position = position
        homeSecondaryViewModel.recipeId = id
        id?.let {
            if (saved) {
                preferenceViewModel.saveRecipe(it)
            } else {
                preferenceViewModel.deleteRecipe(it)
            }
        }
    }

    /**
     * hasError is false for the first load and true when retried from the error view.
     */
    private fun loadHomeData(hasError: Boolean) {
        homeSecondaryViewModel.loadHome(homeId, tenant, hasError)
    }

    /**
     * The callback runs only when a user is loaded; start and error are ignored, so a failed login
     * leaves the pending request unsent.
     */
    private fun requireAuthentication(callback: () -> Unit) {
        AuthManager.authenticate(
            requireContext(),
            object : AuthListener {
                override fun onStart() = Unit
                override fun onUserLoaded(user: AuthUser) {
                    callback()
                }

                override fun onError(error: AuthException) = Unit

            }
        )
    }

    /**
     * Marks the row at the stored position as saved or not and redraws it.
     */
    private fun updateSavedState(isSaved: Boolean) {
        // Bounds check: with 5 items, position 4 is updated, while position 5 is skipped and
        // nothing is redrawn.
        if (homeAdapter.currentList.size > homeSecondaryViewModel.position) {
            val item = homeAdapter.currentList[homeSecondaryViewModel.position]
            // Only HomeSecondary rows carry a saved flag; other item types are still redrawn.
            if (item is HomeSecondary) {
                item.isSaved = isSaved
            }
            homeAdapter.notifyItemChanged(
                homeSecondaryViewModel.position
            )
        }
    }

    /**
     * The ad placement comes from the signed-in user's id and is passed to the adapter with the
     * screen title.
     */
    private fun showItems(
        items: List<HomeSecondaryGeneric>
    ) {

        val adsPlacement = Commercial.b(
            binding!!.root.context,
            AuthManager.getUserId()
        )

        homeAdapter = HomeSecondaryAdapter(
            adsPlacement,
            title,
            this
        )

        // The adapter is assigned before the list is submitted, so the new items go to the adapter
        // now on screen.
        binding!!.activitySecondaryHomeRv.apply {
            adapter = homeAdapter
            layoutManager = LinearLayoutManager(context)
            (adapter as HomeSecondaryAdapter).submitList(
                items
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        WelredorManager
            .getInstance()
            .startPage(logTag)

        binding = SecondaryHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Screen exit time is measured from the last resume, not from view creation.
     */
    override fun onDestroyView() {
        WelredorManager
            .getInstance()
            .closePage()
        val delta = System.currentTimeMillis() - resumeTime
        Tracking.getInstance().trackScreenExit(logTag, delta, sessionId)
        super.onDestroyView()
        // Clears the banner ad cache shared by the view holders, if one exists, before the binding
        // is dropped.
        SecondaryHomeBannerAdViewHolder.Cache?.clear()
        // Dropped last, because the tracking calls and super above do not need the view.
        binding = null
    }

    override fun onPause() {
        super.onPause()

        WelredorManager
            .getInstance()
            .pausePage()

        // For example, resumed at 10000 ms and paused at 13500 ms gives a delta of 3500.
        val delta = System.currentTimeMillis() - resumeTime
        Tracking.getInstance().trackScreenPause(
            logTag,
            delta,
            sessionId
        )
    }

    override fun onResume() {

        // Taken before super so the timestamp is already set when the resume is handled.
        resumeTime = System.currentTimeMillis()
        super.onResume()

        WelredorManager
            .getInstance()
            .resumePage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStartTime = System.currentTimeMillis()

        // Toolbar and observers are in place before the load starts, so the first loading state is
        // shown.
        setupToolbar()
        observeViewModels()
        loadHomeData(false)

        // Only set when the fragment is being restored.
        if (savedInstanceState != null) {
            homeSecondaryItems = savedInstanceState
                .getParcelable("instanceState_homeSecondary")
        }

        WelredorManager.getInstance().startPage(logTag)
        context?.let {
            ChartbeatTracker.trackView(
                it,
                "",
                "$title| Receitas | App"
            )
        }

        Tracking.getInstance()
            .trackScreenView(
                logTag,
                ScreenType.FeedType.value,
                TrackingCategory.EditorialCategory.value,
                "home-editorial",
                sessionId
            )

        // Falls back to the anonymous id when getUserId returns an empty string.
        Tracking.getInstance()
            .logEvent(
                requireContext(),
                "screen_view",
                GoogleAnalyticsManager.getInstance()
                    .buildScreenViewParams(
                        "feed | $title",
                        AuthManager.isLoggedIn(),
                        AuthManager.getUserId().ifEmpty { AuthManager.getAnonymousId() },
                        "home"
                    )
            )
    }

    /**
     * The back arrow is set only while a context is attached; the title and up navigation are
     * always set.
     */
    private fun setupToolbar() {
        context?.let {
            binding!!.activitySecondaryHomeToolbar.toolbar.navigationIcon =
                it.getDrawable(R.drawable.ic_baseline_arrow_back_black)
        }
        binding!!.activitySecondaryHomeToolbar.toolbar.title = title
        binding!!.activitySecondaryHomeToolbar.toolbar.setNavigationOnClickListener {
            NavHostFragment
                .findNavController(this)
                .navigateUp()
        }
    }

    /**
     * hasInternet is passed to the error stub with a retry action that reloads with hasError set
     * to true.
     */
    private fun showErrorView(hasInternet: Boolean = true) {
        binding!!.activitySecondaryHomeToolbar.toolbar.visibility = View.GONE
        binding!!.activitySecondaryHomeIncludeErrorViewStub.show({
            loadHomeData(true)
        }, logTag, hasInternet)
    }

    private fun observeViewModels() {

        // Removing this owner's observers first keeps a repeat call from adding duplicates.
        preferenceViewModel.saveRecipeResult.removeObservers(viewLifecycleOwner)
        preferenceViewModel.saveRecipeResult
            .observe(viewLifecycleOwner) { value ->
                when (value) {
                    is SaveRecipeOutcome.Success -> {
                        binding!!.root.showSnackbar("Salvo no livro de Receitas!", Snackbar.LENGTH_SHORT)
                        updateSavedState(true)
                    }
                    is SaveRecipeOutcome.Idle -> {
                        // Idle leads to login; the flag records whether the replay should save or
                        // delete.
                        requireAuthentication {
                            homeSecondaryViewModel.isSaved = true
                            preferenceViewModel.onAuthenticated()
                        }
                    }
                    else -> Unit
                }
            }

        preferenceViewModel.deleteRecipeResult.removeObservers(viewLifecycleOwner)
        preferenceViewModel.deleteRecipeResult
            .observe(viewLifecycleOwner) { value ->
                when (value) {
                    is SaveRecipeOutcome.Success -> {
                        binding!!.root.showSnackbar("Receita excluída!", Snackbar.LENGTH_SHORT)
                        updateSavedState(false)
                    }
                    is SaveRecipeOutcome.Idle -> {
                        requireAuthentication {
                            homeSecondaryViewModel.isSaved = false
                            preferenceViewModel.onAuthenticated()
                        }
                    }
                    else -> Unit
                }
            }

        // Replays the pending save or delete once the user has authenticated
        preferenceViewModel.authenticatedEvent
            .removeObservers(viewLifecycleOwner)
        // Resends the request using the id, flag and position kept in HomeSecondaryViewModel,
        // because onRecipeSavedChanged stores them there.
        preferenceViewModel.authenticatedEvent
            .observe(viewLifecycleOwner) {
                onRecipeSavedChanged(
                    homeSecondaryViewModel.recipeId,
                    homeSecondaryViewModel.isSaved,
                    homeSecondaryViewModel.position
                )
            }

        // Observers tied to viewLifecycleOwner are dropped when the view is destroyed, so a
        // recreated view registers again, while a second call on the same view adds none.
        if (!homeSecondaryViewModel.homeEvent.hasObservers()) {
            homeSecondaryViewModel.homeEvent.observe(viewLifecycleOwner) { results ->
                homeSecondaryViewModel.onHomeEvent(results)
            }
        }

        if (!homeSecondaryViewModel.homeUiModel.hasObservers()) {
            homeSecondaryViewModel.homeUiModel.observe(viewLifecycleOwner) { uiModelHome ->
                binding!!.apply {
                    // A throwable takes precedence over isError; a NoConnectivityException shows
                    // the error view with hasInternet false. Otherwise the toolbar is shown again
                    // and the error stub hidden.
                    when {
                        uiModelHome.throwable != null ->
                            showErrorView(uiModelHome.throwable !is NoConnectivityException)
                        uiModelHome.isError -> showErrorView()
                        else -> {
                            activitySecondaryHomeToolbar.toolbar.visibility = View.VISIBLE
                            activitySecondaryHomeIncludeErrorViewStub.hide()
                        }
                    }

                    // Loading is handled apart from the error branch, so the shimmer follows
                    // isLoading even while an error is shown.
                    if (uiModelHome.isLoading) {
                        activitySecondaryHomeLoadingShimmer.visibility = View.VISIBLE
                        activitySecondaryHomeLoadingShimmer.startShimmer()
                    } else {
                        activitySecondaryHomeLoadingShimmer.stopShimmer()
                        activitySecondaryHomeLoadingShimmer.visibility = View.GONE
                    }

                    // A null result leaves the current list on screen; a non-null one replaces the
                    // adapter and its list.
                    uiModelHome.result?.let {
                        this@SecondaryHomeFragment.homeSecondaryItems = HomeSecondaryItems(it.items)
                        this@SecondaryHomeFragment.homeSecondaryItems?.let { items ->
                            showItems(items.items)
                        }
                    }
                }
            }
        }
    }
}
