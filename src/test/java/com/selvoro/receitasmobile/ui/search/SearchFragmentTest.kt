/*
 * Drives SearchFragment and its voice sheet under Robolectric in two ways: inside a bare
 * FragmentActivity wired to a hand-built NavController, and inside the whole app started through
 * Launch. setUp starts StandIns, builds a two-route graph on ScreenNavigator and adds the fragment
 * with commitNow. Only then does it attach the controller to the fragment's view, so each test
 * gets a created fragment whose navigation lands in that graph. Tests type into the search field,
 * wait through SignIn.idleUntil, then measure and lay out the RecyclerView before reading rows.
 * clear logs out and clears ZeusServer after every test.
 */
package com.selvoro.receitasmobile.ui.search

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.HomeMateriaItemBinding
import app.recipedetails.binding.BottomSheetContentBinding
import app.recipedetails.binding.SearchFragmentBinding
import app.recipedetails.binding.SettingsBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.login.LoginActivityCompose
import com.selvoro.receitasmobile.repository.model.PageRecipe
import com.selvoro.receitasmobile.repository.model.Recipe
import com.selvoro.receitasmobile.repository.search.SearchRepository
import com.selvoro.receitasmobile.saverecipe.SignIn
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import com.selvoro.receitasmobile.ui.main.MainActivity
import com.selvoro.receitasmobile.ui.search.adapter.search.SearchAdapter
import com.selvoro.receitasmobile.ui.search.adapter.search.SearchCallback
import com.selvoro.receitasmobile.ui.search.adapter.search.SearchViewHolder
import com.selvoro.receitasmobile.viewmodel.search.SearchViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import standin.StandIns
import standin.ZeusServer
import start.Launch

/** The Busca tab over the app's own Koin graph and the stand-ins; saving a result, from the launched app into the book. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    /**
     * Minimal navigator: NavController needs a navigator registered under the name its
     * destinations use, and this one only creates plain NavDestinations, so its destinations carry
     * routes and deep links but no screen.
     */
    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Rebuilt by setUp before every test; these lateinit fields hold nothing until it has run.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var navController: NavController
    private lateinit var fragment: SearchFragment
    private lateinit var binding: SearchFragmentBinding

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Runs before the activity and fragment exist, so everything created afterwards finds the
        // servers StandIns starts already running.
        StandIns.startAll()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A NavController built by hand rather than a NavHostFragment, so the tests read
        // currentDestination and the back stack of a graph they define themselves.
        navController = NavController(activity)
        val screen = ScreenNavigator()
        navController.navigatorProvider.addNavigator(screen)
        // "search" is the start route; the {id} placeholder in the recipe deep link becomes the
        // "id" argument that the first test reads back as r3.
        navController.graph = navController.createGraph(startDestination = "search") {
            addDestination(NavDestination(screen).apply { route = "search" })
            addDestination(NavDestination(screen).apply { route = "recipe"; addDeepLink("receitas://recipe/{id}") })
        }
        fragment = SearchFragment()
        // commitNow creates the fragment's view synchronously, which the requireView calls on the
        // next lines need.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Navigation lookups that start from the fragment's view now resolve to this hand-built
        // controller instead of failing for lack of a nav host.
        Navigation.setViewNavController(fragment.requireView(), navController)
        binding = SearchFragmentBinding.bind(fragment.requireView())
    }

    @After
    fun clear() {
        // Logging out and clearing ZeusServer keeps a sign-in or a saved recipe from one test,
        // such as the third, out of the next.
        AuthManager.logout(app)
        ZeusServer.clear()
    }

    /**
     * Sets the text of fragment_search_sv and fires IME_ACTION_SEARCH, as the keyboard's search
     * key would; the fragment parameter lets the launched-app test reuse this on its own
     * SearchFragment.
     */
    private fun typeAndSubmit(term: String, fragment: SearchFragment = this.fragment) {
        val input = fragment.requireView().findViewById<TextView>(R.id.fragment_search_sv)
        input.text = term
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Reads only rows that exist as child views, in layout order, so callers must measure and lay
     * out the list first or get an empty list.
     */
    private fun resultTitles(): List<String> {
        val rv = binding.fragmentSearchSearchRv
        return (0 until rv.childCount).map { HomeMateriaItemBinding.bind(rv.getChildAt(it)).title.text.toString() }
    }

    @Test
    fun `a term two recipes share lists both, a result opens its details, and a term none has shows the empty state`() {
        typeAndSubmit("COM")
        // "COM" is expected to match two recipes; the wait is on the adapter's itemCount because
        // the adapter is filled before any rows are laid out.
        SignIn.idleUntil { binding.fragmentSearchSearchRv.adapter!!.itemCount == 2 }
        // measure(0, 0) and a 1000 by 4000 layout make the RecyclerView create its child rows;
        // without them childCount stays 0 and getChildAt returns null.
        binding.fragmentSearchSearchRv.measure(0, 0)
        binding.fragmentSearchSearchRv.layout(0, 0, 1000, 4000)
        assertEquals(
            listOf("Bolo de cenoura com cobertura de chocolate", "Frango assado com batatas"),
            resultTitles()
        )
        assertEquals(View.VISIBLE, binding.fragmentSearchSearchContainer.visibility)
        assertEquals(View.GONE, binding.fragmentSearchErrorView.root.visibility)

        // Clicks the second row, "Frango assado com batatas", whose id must arrive as r3 in the
        // recipe destination's arguments.
        binding.fragmentSearchSearchRv.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("recipe", navController.currentDestination?.route)
        assertEquals("r3", navController.currentBackStackEntry?.arguments?.getString("id"))

        // "lasanha" matches nothing, so the error view must replace the results container.
        typeAndSubmit("lasanha")
        SignIn.idleUntil { binding.fragmentSearchErrorView.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.fragmentSearchErrorView.root.visibility)
        assertEquals(View.GONE, binding.fragmentSearchSearchContainer.visibility)
    }

    @Test
    fun `a result row that showed a recipe without details shows the next recipe's details`() {
        // A holder built directly with a callback that reports no next page, so bind can run
        // without any fragment or adapter.
        val holder = SearchViewHolder(HomeMateriaItemBinding.inflate(activity.layoutInflater, null, false), object : SearchCallback {
            override fun getQuery() = "bolo"
            override fun hasNextPage() = false
        })
        val save = object : SaveRecipesSearchItemCallback {
            override fun onSaveRecipeSearchItem(id: String?, saved: Boolean, position: Int, typeList: TypeList) = Unit
        }
        // Binds a recipe with only an id, then rebinds the same holder with title, difficulty,
        // time and portions; the four views must be visible after the second bind, whatever the
        // first did to them.
        holder.bind(Recipe("r8", null, null, null, null, null, null, null, null), 0, save)
        holder.bind(Recipe("r1", null, "Bolo de cenoura", null, null, "Fácil", "1h10min", "12 porções", null), 0, save)
        with(holder.binding) {
            assertEquals(List(4) { View.VISIBLE }, listOf(title, difficultyContainer, timePreparationContainer, portionsContainer).map { it.visibility })
        }
    }

    @Test
    fun `a result saved while logged out is saved once signed in, and the book lists it, also after logging in again`() {
        // Starts the whole app and takes the NavHostFragment that holds the tab destinations.
        val main = Launch.run(Launch.launcherIntent()) as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container_view) as NavHostFragment
        // Selects a tab through the bottom navigation, idles so the navigation transaction
        // finishes, then returns the fragment the nav host shows.
        fun tab(id: Int): Fragment {
            main.findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation_view).selectedItemId = id
            shadowOf(Looper.getMainLooper()).idle()
            return host.childFragmentManager.primaryNavigationFragment!!
        }
        val search = tab(R.id.navigation_search) as SearchFragment
        val results = SearchFragmentBinding.bind(search.requireView()).fragmentSearchSearchRv
        // "cenoura" matches one recipe; saving it while logged out must send the user to the login
        // screen.
        typeAndSubmit("cenoura", search)
        SignIn.idleUntil { results.adapter?.itemCount == 1 }
        results.measure(0, 0)
        results.layout(0, 0, 1000, 4000)

        HomeMateriaItemBinding.bind(results.getChildAt(0)).saveRecipes.performClick()
        var login: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // login and the loop stops there.
        SignIn.idleUntil { (login ?: shadowOf(app).nextStartedActivity.also { login = it }) != null }
        assertEquals(LoginActivityCompose::class.java.name, login?.component?.className)
        // After signing in through that login intent, the first recipe in the adapter's list must
        // become saved.
        SignIn.through(login!!)
        val recipe = (results.adapter as SearchAdapter).currentList[0]
        SignIn.idleUntil { recipe.isSaved }
        assertTrue(recipe.isSaved)

        // Taken from the global Koin context so the test reads the preference state the app's
        // screens use.
        val preferences = GlobalContext.get().get<PreferenceViewModel>()
        // Round 0 checks the book while signed in, then logs out through Perfil and signs in
        // again; round 1 checks that the book still lists the recipe after that new sign-in.
        repeat(2) { round ->
            val listed = preferences.preferenceState().value
            // Opens the book through the settings/bookRecipes deep link on the app's own nav
            // controller.
            host.navController.navigate(Uri.parse("receitas://settings/bookRecipes"))
            SignIn.idleUntil { preferences.preferenceState().value !== listed }
            compose.onNodeWithText(recipe.title!!).assertExists()
            // The book's single image must be loaded from the recipe's thumbnail, found by walking
            // the window's whole view tree.
            assertEquals(listOf(recipe.thumbnail), glideModels(main.window.decorView))
            if (round == 0) {
                // Drains activities already started, so the intent read after logout is the one
                // logout itself starts.
                while (shadowOf(app).nextStartedActivity != null) Unit
                SettingsBinding.bind(tab(R.id.navigation_profile).requireView()).settingsLayoutLogout.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // Signs in again through whatever activity the logout started.
                SignIn.through(shadowOf(app).nextStartedActivity)
            }
        }
    }

    @Test
    fun `a page of an earlier search that answers late is not added to a new search's results`() {
        // Left incomplete so the "bolo" search stays suspended until the test completes it, after
        // "torta" has answered.
        val late = CompletableDeferred<PageRecipe>()
        // A one-recipe page whose title equals its id, which lets the assertion compare ids only.
        fun page(id: String) = PageRecipe(1, 20, false, null, 1, listOf(Recipe(id, null, id, null, null, null, null, null, null)))
        val repository = object : SearchRepository {
            override suspend fun search(term: String, page: Int) = if (term == "bolo") late.await() else page("torta")
        }
        val koin = GlobalContext.get()
        // Only the repository is replaced; the other dependencies come from Koin, and
        // Dispatchers.Unconfined is passed as the last argument.
        val viewModel = SearchViewModel(koin.get(), repository, koin.get(), koin.get(), Dispatchers.Unconfined)

        viewModel.search("bolo")
        viewModel.search("torta")
        // The earlier search answers last, and its page must neither be added to the "torta"
        // results nor replace them.
        late.complete(page("bolo"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("torta"), viewModel.results.value?.map { it.id })
    }

    /** The models of the images Glide was asked to load into the ImageViews under [view]. */
    private fun glideModels(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { glideModels(view.getChildAt(it)) }
        else listOfNotNull(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString()?.substringAfter("[model=")?.substringBefore(", "))

    /**
     * Taps the voice icon, idles so the sheet's fragment transaction runs, then finds the sheet
     * among the child fragments by SearchVoiceBottomSheetFragment.TAG and binds its view.
     */
    private fun openVoiceSheet(): BottomSheetContentBinding {
        fragment.requireView().findViewById<View>(R.id.search_bar_voice_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag(SearchVoiceBottomSheetFragment.TAG) as SearchVoiceBottomSheetFragment
        return BottomSheetContentBinding.bind(sheet.requireView())
    }

    @Test
    fun `a phrase the speech recogniser gives runs its search`() {
        // RECORD_AUDIO is granted before the sheet opens, so the sheet has a recogniser to listen
        // with.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openVoiceSheet()

        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("frango assado")) }
        // Robolectric's most recent SpeechRecognizer delivers "frango assado" through onResults,
        // as a real recogniser would.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        SignIn.idleUntil { binding.fragmentSearchSearchRv.adapter!!.itemCount == 1 }

        assertEquals(1, binding.fragmentSearchSearchRv.adapter!!.itemCount)
        assertEquals("frango assado", fragment.requireView().findViewById<TextView>(R.id.fragment_search_sv).text.toString())
        // After a result the phrase must be in the search field and the sheet must be gone from
        // the child fragments.
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag(SearchVoiceBottomSheetFragment.TAG))
    }

    @Test
    fun `the voice sheet asks for the microphone without the permission and tells when it could not listen`() {
        // With RECORD_AUDIO denied, the sheet must show its permission container and hide the
        // placeholder text.
        shadowOf(activity.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        var sheet = openVoiceSheet()
        assertEquals(View.VISIBLE, sheet.fragmentBottomSheetContentWithoutPermissionContainer.visibility)
        assertEquals(View.GONE, sheet.fragmentBottomSheetSearchVoiceTextPlaceholder.visibility)
        // Closing and idling removes this sheet, so the next openVoiceSheet binds a newly created
        // one.
        sheet.fragmentBottomSheetSearchVoiceIvClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        sheet = openVoiceSheet()
        // ERROR_NO_MATCH must turn the placeholder into the search_voice_could_not_listen text.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            activity.getString(R.string.search_voice_could_not_listen),
            sheet.fragmentBottomSheetSearchVoiceTextPlaceholder.text.toString()
        )
    }
}
