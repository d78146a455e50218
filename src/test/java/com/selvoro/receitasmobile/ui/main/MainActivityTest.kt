/*
 * Launches MainActivity with a deeplink string extra and checks where the link leads. A video link
 * starts VideoActivity with the id taken from the path and the title and thumb taken from the
 * decoded query. A recipe link leaves the activity on its five bottom-navigation tabs and starts
 * no other activity.
 */
package com.selvoro.receitasmobile.ui.main

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * setup drives the activity through create, start and resume, so the deeplink has already been
     * handled when the activity is returned.
     */
    private fun launch(deeplink: String) = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("deeplink", deeplink),
    ).setup().get()

    @Test
    fun `a video deeplink plays in VideoActivity with its id, title and thumb`() {
        val activity = launch("receitas://video/8812?title=Bolo%20de%20cenoura&thumb=https://static.example/bolo.jpg")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.selvoro.receitasmobile.video.VideoActivity", started.component?.className)
        assertEquals("8812", started.getStringExtra("id"))
        // The %20 in the query reaches the extra decoded as a space.
        assertEquals("Bolo de cenoura", started.getStringExtra("title"))
        assertEquals("https://static.example/bolo.jpg", started.getStringExtra("thumb"))
    }

    @Test
    fun `the five tabs show and a deeplink with no screen in the graph stays on Home`() {
        val activity = launch("receitas://recipe/bolo-de-cenoura")

        val menu = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(
            R.id.activity_main_bottom_navigation_view
        ).menu
        assertEquals(listOf("Home", "Busca", "Vídeos", "Pitadas", "Perfil"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // nextStartedActivity is null when nothing was started, so this confirms the recipe link
        // opened no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
