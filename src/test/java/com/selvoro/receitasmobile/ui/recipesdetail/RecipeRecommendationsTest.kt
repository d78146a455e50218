/*
 * Opens recipe r1 and waits for the recommendations carousel to show items and for AbServer to
 * record an impression. It then taps the page on screen and checks that exactly one conversion
 * follows with the impression's alternative and testId. Finally it checks that navigation moved to
 * the details destination with the tapped item's id. AbServer.events is cleared before each test
 * so the counts start empty.
 */
package com.selvoro.receitasmobile.ui.recipesdetail

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.coreui.recommendations.RecommendationsCarouselMobile
import com.selvoro.receitasmobile.repository.model.RecommendationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AbServer
import standin.StandIns
import start.Launch

/** The details screen's recommendations carousel and its A/B experiment's events. */
@RunWith(RobolectricTestRunner::class)
class RecipeRecommendationsTest {

    @Before
    fun setUp() {
        StandIns.startAll()
        AbServer.events.clear()
    }

    /**
     * Filters the recorded events by their "event" field; each call reads the list afresh, so it
     * sees events recorded since the last call.
     */
    private fun events(type: String) = AbServer.events.filter { it["event"].asString == type }

    @Test
    fun `recommendations with an experiment send one impression, and opening one sends one conversion`() {
        val activity = Launch.run(Launch.launcherIntent("receitas://recipe/r1")) as FragmentActivity
        val carousel = activity.findViewById<RecommendationsCarouselMobile>(R.id.activity_recipes_details_recommendations_content)
        Launch.waitFor { carousel.getVisibleItems().isNotEmpty() && events("impression").isNotEmpty() }
        // single also asserts that exactly one impression was sent.
        val impression = events("impression").single()
        assertEquals("recomendacoes-receitas", impression["experiment"].asString)
        // Either alternative is accepted; the conversion is then compared with whichever one the
        // impression carried.
        assertTrue(impression["alternative"].asString in listOf("controle", "por-ingredientes"))

        val pager = carousel.findViewById<ViewPager2>(R.id.recommendations_carousel_mobile_view_pager)
        // The holder for the current page is awaited because it may not be bound yet when the
        // carousel first reports visible items.
        Launch.waitFor { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) != null }
        // The item is read from the adapter's list before the click, so its id can be compared
        // with the navigation argument afterwards.
        val shown = (pager.adapter as ListAdapter<*, *>).currentList[pager.currentItem] as RecommendationItem
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        Launch.waitFor { events("conversion").isNotEmpty() }

        val conversion = events("conversion").single()
        assertEquals(impression["alternative"].asString, conversion["alternative"].asString)
        assertEquals(impression["testId"].asString, conversion["testId"].asString)
        // The nav host's back stack shows where the click led: the details destination, with the
        // shown item's id as its "id" argument.
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container_view) as NavHostFragment
        assertEquals(R.id.navigation_recipes_details_fragment, host.navController.currentDestination!!.id)
        assertEquals(shown.id, host.navController.currentBackStackEntry!!.arguments!!.getString("id"))
    }
}
