package com.selvoro.receitasmobile.tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.HorizonServer
import standin.StandInServer

/** A screen view tracked as the screens do it reaches the Horizon stand-in as a validated event. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {

    @Test
    fun `opening a recipe sends its screen view to Horizon`() {
        StandInServer.start()
        HorizonServer.register()
        Tracking.initialize(ApplicationProvider.getApplicationContext<Application>())
        val sessionId = UUID.randomUUID().toString()

        Tracking.getInstance().trackScreenView(
            "com.selvoro.receitasmobile.ui.recipesdetail.RecipesDetailsFragment",
            ScreenType.MultiContentType.value,
            TrackingCategory.EditoriaCategory.value,
            "bolo-de-cenoura",
            sessionId
        )

        val deadline = System.currentTimeMillis() + 25_000
        fun views() = HorizonServer.received.filter { it.getJSONObject("properties").optString("sessionId") == sessionId }
        while (views().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(200)
        val view = views().single()
        assertEquals("screen-view", view.getString("schemaId"))
        assertEquals(ScreenType.MultiContentType.value, view.getJSONObject("properties").getString("screenType"))
    }
}
