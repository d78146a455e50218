/*
 * Shows HomeFragment in a plain FragmentActivity with StandIns running, waits until adapter
 * position 1 holds a ContentTypeBannerAdViewHolder, and checks that row's ad container. firstSlot
 * builds a new screen on each call and stores the activity controller and recycler in fields, so
 * tests can later rebind the row or destroy the screen. Before each test,
 * ContentTypeBannerAdViewHolder.adCache is cleared so no banner carries over from an earlier test.
 * After each test, AdManagerAdView.noFill is emptied and the user is logged out, since both are
 * shared between tests.
 */
package com.selvoro.receitasmobile.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.home.adapter.home.ContentTypeBannerAdViewHolder
import com.selvoro.receitasmobile.saverecipe.SignIn
import commonbinding.ContentTypeBannerAdBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandIns

/** The home's first banner slot (HOME1_M, second row) loads the home ad unit with the signed-in user's targeting; a slot without an ad takes no space. */
@RunWith(RobolectricTestRunner::class)
class HomeBannerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Every banner the slot loads must carry this ad unit id.
     */
    private val unit = "/YOUR_AD_ACCOUNT_ID/tvg_Receitas.Home"

    @Before
    fun start() {
        StandIns.startAll()
        // The cache may not exist yet, in which case there is nothing to clear.
        ContentTypeBannerAdViewHolder.adCache?.clear()
    }

    @After
    fun clear() {
        // noFill is shared, so a unit added by the failure test would otherwise make later loads
        // fail too.
        AdManagerAdView.noFill.clear()
        AuthManager.logout(app)
    }

    private lateinit var rv: RecyclerView
    private lateinit var screen: ActivityController<FragmentActivity>

    /**
     * Returns the ad container of the banner row at position 1, after waiting for the asynchronous
     * feed to bind that row.
     */
    private fun firstSlot(): FrameLayout {
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        val fragment = HomeFragment()
        // commitNow runs the transaction at once, so the fragment's view can be read on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        rv = fragment.requireView().findViewById(HomeIds.fragment_home_rv)
        SignIn.idleUntil { rv.findViewHolderForAdapterPosition(1) is ContentTypeBannerAdViewHolder }
        return ContentTypeBannerAdBinding.bind(rv.findViewHolderForAdapterPosition(1)!!.itemView).adContainer
    }

    @Test
    fun `the slot shows the home unit's banner with the signed-in user's targeting`() {
        // Signing in before the home is built puts the user's data into the ad request.
        SignIn.through()
        val slot = firstSlot()
        // The banner view is added to the slot asynchronously after its request.
        SignIn.idleUntil { slot.childCount > 0 }

        val banner = slot.getChildAt(0) as AdManagerAdView
        assertEquals(unit, banner.adUnitId)
        assertEquals(View.VISIBLE, slot.visibility)
        val targeting = banner.request!!.customTargeting
        // Each custom targeting key maps to a list, here of one value.
        assertEquals(listOf("logado"), targeting["glb_tipo"])
        assertEquals(listOf(AuthManager.glbId), targeting["glb_id"])
        assertEquals(listOf("HOME1_M"), targeting["tvg_pos"])
        assertEquals(listOf("app"), targeting["ambient"])
        assertEquals(listOf("cooking.example"), targeting["tvg_url"])
        // Only the presence of this key is checked, not its value.
        assertTrue("nvg_gender" in targeting)

        // bound again, the slot shows the banner its position cached
        rv.adapter!!.notifyItemChanged(1)
        // Idling lets the recycler run the rebind that notifyItemChanged scheduled.
        shadowOf(Looper.getMainLooper()).idle()
        val rebound = ContentTypeBannerAdBinding.bind(rv.findViewHolderForAdapterPosition(1)!!.itemView).adContainer
        // The rebound row shows the same banner instance from the cache instead of loading a new
        // one.
        assertEquals(banner, rebound.getChildAt(0))
    }

    @Test
    fun `a home opened after the last one closed loads its own banner`() {
        val closed = firstSlot()
        SignIn.idleUntil { closed.childCount > 0 }
        val old = closed.getChildAt(0)
        // Destroying the first screen must not leave its banner for the next home to reuse.
        screen.pause().stop().destroy()

        val slot = firstSlot()
        SignIn.idleUntil { slot.childCount > 0 }
        // Each home gets its own banner view, not the cached one from the closed screen.
        assertNotSame(old, slot.getChildAt(0))
    }

    @Test
    fun `a slot whose load fails is hidden and takes no space`() {
        // The test expects a load for any unit listed in noFill to fail.
        AdManagerAdView.noFill += unit
        val slot = firstSlot()

        assertEquals(0, slot.childCount)
        // The slot is made invisible rather than gone, so its height is checked on its own.
        assertEquals(View.INVISIBLE, slot.visibility)
        assertEquals(0, slot.height)
        // The row around the slot must also collapse to zero height, or the feed would show an
        // empty gap.
        assertEquals(0, (slot.parent as View).height)
    }
}
