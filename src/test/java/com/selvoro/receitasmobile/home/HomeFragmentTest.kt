/*
 * Starts the app from its launcher intent with StandIns running and checks the home feed and the
 * onboarding. The first test scrolls to each adapter position so the recycler binds every row,
 * then compares the holder class names with the expected rail order. It then taps the first recipe
 * in the carousel and checks that the NavController moved to recipe details with that recipe's id.
 * The second test closes the onboarding with its close icon through the Compose test rule. After
 * each test, the remote config is reset to an empty map so values from one test do not reach the
 * next.
 */
package com.selvoro.receitasmobile.home

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeMateriaBinding
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.core.remoteconfig.RemoteConfigImpl
import com.selvoro.receitasmobile.saverecipe.SignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIns
import start.Launch

/**
 * From the launcher, Home shows the stand-ins' feed: one rail of each type, the Ana Maria rail that
 * the remote config names, one banner (its distance is 0); a recipe opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // every row laid out: a banner slot is empty until its ad loads
class HomeFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        StandIns.startAll()
    }

    @After
    fun forgetRemoteConfig() = RemoteConfigImpl.update(emptyMap())

    @Test
    fun `the home shows a rail of each type and a recipe opens its details`() {
        val activity = Launch.run(Launch.launcherIntent()) as FragmentActivity
        val rv = activity.findViewById<RecyclerView>(HomeIds.fragment_home_rv)
        // The feed arrives asynchronously, so the test waits for the adapter to have rows.
        SignIn.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }

        // A recycler only binds rows near its viewport, so each position is scrolled to and the
        // looper idled before its holder is read.
        val holders = (0 until rv.adapter!!.itemCount).map {
            rv.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            rv.findViewHolderForAdapterPosition(it)!!.javaClass.simpleName
        }
        // Six rows in this exact order: the category rail, the banner row, the recipes carousel,
        // then the playlist, recipe and content rails.
        assertEquals(
            listOf(
                "CategoryRailViewHolder", "ContentTypeBannerAdViewHolder", "RecipesCarouselViewHolder",
                "PlaylistRailViewHolder", "RecipeRailViewHolder", "ContentRailViewHolder"
            ),
            holders
        )

        // The carousel row at position 2 must be bound again before it can be read, since
        // scrolling to the last row can unbind it.
        rv.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        val carousel = HomeMateriaBinding.bind(rv.findViewHolderForAdapterPosition(2)!!.itemView)
        // The carousel shows two recipes.
        assertEquals(2, carousel.rv.adapter!!.itemCount)
        carousel.rv.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The recipe details screen is checked through the navigation host in the main activity's
        // container.
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.activity_main_fragment_container_view) as NavHostFragment).navController
        assertEquals(R.id.navigation_recipes_details_fragment, navController.currentDestination?.id)
        // The recipe id reaches details as the id argument of the back stack entry.
        assertEquals("r1", navController.currentBackStackEntry?.arguments?.getString("id"))
    }

    @Test
    fun `the onboarding closed by its close icon leaves the screen`() {
        Launch.run(Launch.launcherIntent())
        // The unmerged tree lets the match reach the icon node itself, whose description can
        // otherwise be merged into its parent.
        compose.onNode(hasClickAction() and hasContentDescription("Fechar"), useUnmergedTree = true).performClick()
        compose.onNodeWithText("Salve suas receitas favoritas para ver quando quiser").assertDoesNotExist()
    }
}
