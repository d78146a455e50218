/*
 * Opens the recipe a1 link through Launch and polls HorizonServer.received for an event whose
 * action is "mc - Bolos" and whose actionTs is at or after the start time. It then checks the
 * event's schemaId and its destination, category and label properties against
 * RecipesDetailsFragment and the app's tracking constants.
 */
package com.selvoro.receitasmobile.tracking

import android.os.Looper
import com.selvoro.receitasmobile.ui.recipesdetail.RecipesDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.HorizonServer
import standin.StandIns
import start.Launch

/** What the details screen tracks reaches the Horizon stand-in as a validated event. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {

    @Test
    fun `opening an article sends its editorial view to Horizon`() {
        StandIns.startAll()
        val openedAt = System.currentTimeMillis() // earlier tests' clients may still upload their own

        Launch.run(Launch.launcherIntent("receitas://recipe/a1"))

        // Declared as a function so each call filters the current received list, which keeps
        // growing while the loop runs.
        fun views() = HorizonServer.received.filter {
            it.getLong("actionTs") >= openedAt && it.getJSONObject("properties").optString("action") == "mc - Bolos"
        }
        // Polls for up to 25 s, idling the main looper every 200 ms so the app's upload work can
        // run; the assertTrue after the loop reports a timeout.
        val deadline = System.currentTimeMillis() + 25_000
        while (views().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        assertTrue(views().isNotEmpty())
        val view = views().first()
        assertEquals("event", view.getString("schemaId"))
        val properties = view.getJSONObject("properties")
        assertEquals(RecipesDetailsFragment::class.java.name, properties.getString("destination"))
        assertEquals(ScreenType.MultiContentType.value, properties.getString("category"))
        assertEquals(TrackingCategory.EditoriaCategory.value, properties.getString("label"))
    }
}
