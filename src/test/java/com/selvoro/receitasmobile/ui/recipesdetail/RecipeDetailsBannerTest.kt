package com.selvoro.receitasmobile.ui.recipesdetail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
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

/** An article's first body block is a banner of the article's ad unit, with an anonymous user's targeting. */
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

    private fun View.banner(): AdManagerAdView? =
        this as? AdManagerAdView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).banner() } }

    @Test
    fun `an article's text shows its banner`() {
        val activity = Launch.run(Launch.launcherIntent("receitas://recipe/a1"))
        val text = activity.findViewById<RecyclerView>(R.id.activity_recipes_details_description_rv)
        val deadline = System.currentTimeMillis() + 15_000
        while (text.banner() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val banner = text.banner()!!
        assertEquals("/1001/tvg_Receitas", banner.adUnitId)
        assertTrue(banner.isShown)
        val targeting = banner.request!!.customTargeting
        assertEquals(listOf("multi-content"), targeting["tipo_pagina"])
        assertEquals(listOf("anonimo"), targeting["glb_tipo"])
    }
}
