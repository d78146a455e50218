/*
 * Starts the app through Launch from its launcher intent and checks that every launch ends in
 * MainActivity. One launch has RemoteConfigImpl's values applied and Home's events sent, one has
 * ZeusServer answering 503, and one carries a recipe deep link that must arrive as the "deeplink"
 * extra. start runs StandIns before each test, and forgetRemoteConfig resets RemoteConfigImpl to
 * an empty map afterwards.
 */
package com.selvoro.receitasmobile.ui.splash

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.FragmentActivity
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.home.HomeFragment
import com.selvoro.receitasmobile.core.remoteconfig.RemoteConfigImpl
import com.selvoro.receitasmobile.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.HorizonServer
import standin.StandInResponse
import standin.StandInServer
import standin.StandIns
import standin.ZeusServer
import start.Launch

/** The launch chain: splash, saved-recipe preferences, remote config, MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun start() {
        StandIns.startAll()
    }

    @After
    fun forgetRemoteConfig() = RemoteConfigImpl.update(emptyMap())

    @Test
    fun `a launch ends in MainActivity with the stand-in's remote config applied and Home's events reach Horizon`() {
        // Home's events are those whose properties.destination names HomeFragment; counting them
        // before launch lets the final check ignore events sent by earlier tests.
        fun homeEvents() = HorizonServer.received.filter { it.getJSONObject("properties").optString("destination") == HomeFragment::class.java.name }
        val earlier = homeEvents().size // other tests' homes send theirs too
        val activity = Launch.run(Launch.launcherIntent())

        assertEquals(MainActivity::class.java, activity.javaClass)
        // The launch must already have applied the config: a banner ad distance of 0 and rail id
        // "rail-ana-maria".
        assertEquals(0, RemoteConfigImpl.getBannerAdDistance())
        assertEquals("rail-ana-maria", RemoteConfigImpl.getAnaMariaRailId())
        // The Horizon stand-in keeps only the events that pass their schemas.
        val deadline = System.currentTimeMillis() + 25_000
        // Polls for up to 25 seconds, idling the main looper and sleeping 200 ms each round, until
        // a new Home event arrives; the assertion reports it if none did.
        while (homeEvents().size == earlier && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        assertTrue(homeEvents().size > earlier)
    }

    @Test
    fun `a launch whose saved recipes cannot be loaded still reaches MainActivity`() {
        // Every request to ZeusServer.HOST gets status 503, so loading the saved recipes fails
        // during the launch.
        StandInServer.register(ZeusServer.HOST) { StandInResponse(503) }

        assertEquals(MainActivity::class.java, Launch.run(Launch.launcherIntent()).javaClass)
    }

    @Test
    fun `a recipe deeplink reaches MainActivity as its deeplink extra`() {
        val activity = Launch.run(Launch.launcherIntent("receitas://recipe/bolo-de-cenoura"))

        assertEquals(MainActivity::class.java, activity.javaClass)
        // The deep link must reach MainActivity unchanged as the "deeplink" string extra.
        assertEquals("receitas://recipe/bolo-de-cenoura", activity.intent.getStringExtra("deeplink"))
        val navController = ((activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.activity_main_fragment_container_view) as NavHostFragment).navController
        // The recipe's screen opens once its destination is in the navigation graph.
        if (navController.graph.findNode(R.id.navigation_recipes_details_fragment) != null) {
            assertEquals(R.id.navigation_recipes_details_fragment, navController.currentDestination?.id)
            // The id argument is the deep link's last path segment, "bolo-de-cenoura".
            assertEquals("bolo-de-cenoura", navController.currentBackStackEntry?.arguments?.getString("id"))
        }
    }
}
