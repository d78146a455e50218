/*
 * Opens article a1 through Launch and waits until its title matches and an AdManagerAdView appears
 * inside the description list. It then checks the banner's ad unit, that it is shown, and its
 * request's anonymous-user targeting. Next it taps the card titled "Bolos gelados" through the
 * nearest clickable ancestor and checks that the next article's banner carries its own ad unit and
 * page-name targeting. TrackerRegistry's cache is cleared before the test and remote config is
 * reset after it.
 */
package com.selvoro.receitasmobile.ui.recipesdetail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.tracking.TrackerRegistry
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.core.remoteconfig.RemoteConfigImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Launch
import standin.StandIns

/** An article's first body block is a banner of the article's ad unit, with an anonymous user's targeting; the next article shows its own. */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailsBannerTest {

    @Before
    fun setUp() {
        StandIns.startAll()
        TrackerRegistry.cache.clear()
    }

    @After
    fun tearDown() {
        RemoteConfigImpl.update(emptyMap()) // what the app fetched at start
    }

    /**
     * Depth-first search that returns the first AdManagerAdView, counting the view itself, or null
     * if there is none.
     */
    private fun View.banner(): AdManagerAdView? =
        this as? AdManagerAdView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).banner() } }

    /**
     * Waits up to 15 s for the given title and a banner together. Checking the title keeps a
     * banner found before the next article loads from being taken as that article's banner. If
     * time runs out, the final !! throws.
     */
    private fun Activity.shownBanner(title: String): AdManagerAdView {
        val deadline = System.currentTimeMillis() + 15_000
        // Looked up again on each call, so a list that was replaced between rounds is still found.
        fun text() = findViewById<RecyclerView>(R.id.activity_recipes_details_description_rv)
        while ((findViewById<TextView>(R.id.activity_recipes_details_title).text.toString() != title || text().banner() == null) &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return text().banner()!!
    }

    @Test
    fun `an article's text shows its banner, and the article opened from it shows its own`() {
        val activity = Launch.run(Launch.launcherIntent("receitas://recipe/a1"))
        val banner = activity.shownBanner("Cinco bolos para o fim de semana")
        assertEquals("/1001/tvg_Receitas", banner.adUnitId)
        assertTrue(banner.isShown)
        val targeting = banner.request!!.customTargeting
        assertEquals(listOf("multi-content"), targeting["tipo_pagina"])
        assertEquals(listOf("anonimo"), targeting["glb_tipo"])

        // single fails unless exactly one view in the window contains that text.
        val card = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Bolos gelados", View.FIND_VIEWS_WITH_TEXT) }.single()
        // The text view may have no click listener of its own, so its ancestors are walked up to
        // the first one that has one.
        generateSequence(card) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val next = activity.shownBanner("Bolos gelados para o verão")
        assertEquals("/1002/tvg_Receitas_Verao", next.adUnitId)
        assertEquals(listOf("Verão"), next.request!!.customTargeting["tvg_pgName"])
    }
}
