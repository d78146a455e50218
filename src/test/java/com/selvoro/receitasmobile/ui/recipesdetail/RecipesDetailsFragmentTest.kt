package com.selvoro.receitasmobile.ui.recipesdetail

import android.app.Activity
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.state.Result
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.core.remoteconfig.RemoteConfigImpl
import com.selvoro.receitasmobile.player.CustomViewPlayer
import com.selvoro.receitasmobile.saverecipe.SignIn
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import com.selvoro.receitasmobile.saverecipe.viewmodel.SaveRecipeOutcome
import com.selvoro.receitasmobile.ui.gallery.GalleryActivity
import com.selvoro.receitasmobile.viewmodel.recipes.RecipesViewModel
import io.meltaria.player.Player
import io.meltaria.player.plugin.Loader
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Launch
import standin.ContentServer
import standin.StandInServer
import standin.StandIns
import standin.ZeusServer

/** The details screen opened by its link on a phone-size window: the stand-in's recipe, the error view's retry, a photo into the gallery. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RecipesDetailsFragmentTest {

    /**
     * A CopyOnWriteArrayList, so the server handler can add paths while the test reads the list
     * without a lock.
     */
    private val recipeRequests = CopyOnWriteArrayList<String>()

    /** What the process-wide Loader held before the test: the player registers its plugins and playbacks there for good. */
    private val loaderBefore = loaderNames()

    /**
     * Returns a pair: the set of core and container plugin names, and the set of playback names.
     */
    private fun loaderNames() = (Loader.corePlugins(null) + Loader.containerPlugins(null)).map { it.name }.toSet() to Loader.playbacks.map { it.name }.toSet()

    /**
     * Unregisters only names absent from loaderBefore, so entries that existed before the test
     * stay and only the ones added during it are removed.
     */
    private fun restoreLoader() {
        val (plugins, playbacks) = loaderNames()
        (plugins - loaderBefore.first).forEach { Loader.unregisterPlugin(it) }
        (playbacks - loaderBefore.second).forEach { Loader.unregisterPlayback(it) }
    }

    @Before
    fun setUp() {
        StandIns.startAll()
        // A path ending in /recipes/nope adds "nope"; every request is still answered by
        // ContentServer.handle.
        StandInServer.register(ContentServer.HOST) { request ->
            if ("/recipes/" in request.path) recipeRequests += request.path.substringAfterLast('/')
            ContentServer.handle(request)
        }
    }

    @After
    fun tearDown() {
        RemoteConfigImpl.update(emptyMap()) // what the app fetched at start
        restoreLoader()
    }

    /**
     * The id is placed into the link's path as given, so callers pass URI-safe ids; the URL-based
     * test encodes its URL first.
     */
    private fun open(id: String): Activity = Launch.run(Launch.launcherIntent("receitas://recipe/$id"))

    /**
     * findViewsWithText matches case-insensitively by containment, so results are narrowed to
     * TextViews with exactly this text, and single requires exactly one.
     */
    private fun View.findViewWithText(text: String): TextView =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filterIsInstance<TextView>().single { it.text.toString() == text }

    /**
     * Depth-first search over this view and its descendants for an exact content-description
     * match; it returns null when none matches, which the video test polls on.
     */
    private fun View.findViewWithContentDescription(text: String): View? =
        if (contentDescription == text) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findViewWithContentDescription(text) } }

    @Test
    fun `a recipe shows its title, ingredients and steps`() {
        val activity = open("r1")
        val title = activity.findViewById<TextView>(R.id.activity_recipes_details_title)
        // The title fills in after the recipe loads, so the wait ends on the first non-empty text.
        Launch.waitFor { title.text.isNotEmpty() }

        assertEquals("Bolo de cenoura com cobertura de chocolate", title.text.toString())
        val texts = Launch.visibleTexts(activity)
        // Passing texts.toString() as the message prints everything visible if the assertion
        // fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("3 cenouras médias", "1/2 xícara de óleo", "1.", "Bata as cenouras com o óleo e os ovos.")))

        // The window is shorter than the page: each part is reached by scrolling the content.
        val content = activity.findViewById<NestedScrollView>(R.id.activity_recipes_details_nsv_content)
        val step = activity.window.decorView.findViewWithText("Misture a farinha e asse por 40 minutos.")
        // The last step starts hidden, which confirms the scroll checks below start from content
        // outside the window.
        assertFalse(step.getGlobalVisibleRect(Rect()))
        for (view in listOf(title, activity.window.decorView.findViewWithText("3 cenouras médias"), step)) {
            // Each view's rect is converted into the scroll view's coordinates, and scrolling to
            // its top brings that view into the window.
            val bounds = Rect().also { view.getDrawingRect(it) }
            content.offsetDescendantRectToMyCoords(view, bounds)
            content.scrollTo(0, bounds.top)
            // Idling lets the scroll apply before the visibility check.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(view.text.toString(), view.getGlobalVisibleRect(Rect()))
        }
    }

    @Test
    fun `a saved recipe opened by its url is marked favorite`() {
        // The finally logs out and clears ZeusServer even when an assertion fails, so the session
        // and the saved r1 do not reach other tests.
        SignIn.through()
        try {
            val book = GlobalContext.get().get<PreferenceViewModel>().apply { saveRecipe("r1") }
            // Waits for the save to succeed, so the details load later finds r1 already saved.
            SignIn.idleUntil { book.saveRecipeResult.value == SaveRecipeOutcome.Success }
            // The encoded recipe URL stands as the link's id, so the screen must resolve that URL
            // to the same recipe r1 that was saved.
            val activity = open(Uri.encode("https://receitas.example/receitas-doces/bolo-de-cenoura")) as FragmentActivity
            val host = activity.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container_view) as NavHostFragment
            val store = host.childFragmentManager.primaryNavigationFragment!!.viewModelStore
            // The view model is taken from the current navigation fragment's ViewModelStore, and
            // single requires exactly one RecipesViewModel there.
            val viewModel = store.keys().map { store[it] }.filterIsInstance<RecipesViewModel>().single()
            Launch.waitFor { viewModel.results.value is Result.Success }

            // The favorite flag is read from the loaded details result, not from the UI.
            assertTrue((viewModel.results.value as Result.Success).result.details.isFavorite)
        } finally {
            AuthManager.logout(ApplicationProvider.getApplicationContext())
            ZeusServer.clear()
        }
    }

    @Test
    fun `an unknown recipe shows the error view and retry loads it again`() {
        val activity = open("nope")
        val error = activity.findViewById<View>(R.id.activity_recipes_details_include_error_view_stub)
        // Polled because the error view is shown only after the failed request returns.
        Launch.waitFor { error.visibility == View.VISIBLE }
        assertTrue(error.isShown)
        assertFalse(activity.findViewById<View>(R.id.activity_recipes_details_title).isShown)
        assertFalse(activity.findViewById<View>(R.id.activity_recipes_details_items_type_recipe_container).isShown)

        activity.findViewById<View>(R.id.error_layout_btn_retry).performClick()
        // Asserted right after the click, before any idling: retry hides the error view at once.
        assertEquals(View.GONE, error.visibility)
        Launch.waitFor { error.visibility == View.VISIBLE }
        // Two identical entries show the first load and the retry each requested the same recipe,
        // and no other /recipes/ request was made.
        assertEquals(listOf("nope", "nope"), recipeRequests)
    }

    @Test
    fun `a photo opens the gallery at that photo`() {
        val activity = open("r1")
        val media = activity.findViewById<RecyclerView>(R.id.activity_recipes_details_rv_media)
        // Waits for all three media items, because position 2 must exist before the list can
        // scroll to it.
        Launch.waitFor { media.adapter?.itemCount == 3 }
        media.scrollToPosition(2)
        // Scrolling brings position 2 on screen; its holder is awaited because binding happens
        // after the scroll.
        Launch.waitFor { media.findViewHolderForAdapterPosition(2) != null }

        media.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // the video, then two photos
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component!!.className)
        assertEquals("https://receitas.example/receitas-doces/bolo-de-cenoura", intent.getStringExtra("shareUrl"))

        // The started intent is passed into a real GalleryActivity, so the gallery reads exactly
        // the extras the details screen put in.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        // The gallery holds only the two photos, so tapping media item 2 (the second photo) opens
        // pager item 1, shown as 2/2.
        assertEquals(1, gallery.findViewById<ViewPager2>(R.id.foto_viewPager).currentItem)
        assertEquals("2/2", gallery.findViewById<TextView>(R.id.foto_selecionada_aumont_photos_tv).text.toString())
        assertEquals("A cobertura", gallery.findViewById<TextView>(R.id.foto_selecionada_title_tv).text.toString())
    }

    @Test
    fun `the recipe's video plays in the inline player`() {
        val activity = open("r1")
        val media = activity.findViewById<RecyclerView>(R.id.activity_recipes_details_rv_media)
        // Position 0 holds the video, so its holder is awaited before it is tapped.
        Launch.waitFor { media.findViewHolderForAdapterPosition(0) != null }

        media.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the video 9001
        val player = activity.findViewById<CustomViewPlayer>(R.id.activity_recipes_details_custom_view_player)
        val play = activity.getString(com.selvoro.video.player.R.string.player_play)
        // The play button is found by its content description, using the string from the player
        // module's resources.
        Launch.waitFor { player.findViewWithContentDescription(play) != null }
        player.findViewWithContentDescription(play)!!.performClick()
        // The stream's clock moves with the main looper's.
        val deadline = System.currentTimeMillis() + 15_000
        // Runs until the position reaches 1000 ms or 15 s of real time pass; each round advances
        // the looper clock by 20 ms, so reaching 1000 ms takes at least 50 rounds.
        while ((player.getPositionMillis() ?: 0) < 1000 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertEquals(Player.State.PLAYING, player.player.state)
        assertTrue((player.getPositionMillis() ?: 0) >= 1000)
        assertEquals("9001", player.sourceId)
        // The player is released and the looper idled so its teardown runs before tearDown
        // restores the Loader.
        player.release()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
