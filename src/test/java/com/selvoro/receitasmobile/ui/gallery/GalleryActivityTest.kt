/*
 * Starts GalleryActivity with three photos serialized by Gson and the second photo's id, and
 * checks that the pager, counter and title show that photo. It then opens the grid and taps its
 * third item to see the pager move there. The counter is one-based: pager item 1 reads 2/3 and
 * item 2 reads 3/3.
 */
package com.selvoro.receitasmobile.ui.gallery

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.repository.model.Media
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The gallery opens at the photo of its photoID, and a photo picked in the grid opens the slider at it. */
@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    /**
     * Each Media gets its own URL and title, so the title assertion proves which photo the
     * activity matched from the photoID extra.
     */
    private val photos = listOf("a", "b", "c").map { Media("https://img.example/$it.jpg", null, "Foto $it") }

    @Test
    fun `opens at the tapped photo and the grid opens the slider at the picked one`() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), GalleryActivity::class.java)
            .putExtra("listPhoto", Gson().toJson(photos))
            .putExtra("shareUrl", "https://receitas.example/r")
            .putExtra("photoID", photos[1].id)
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.foto_viewPager)
        val counter = activity.findViewById<TextView>(R.id.foto_selecionada_aumont_photos_tv)
        assertEquals(1, pager.currentItem)
        assertEquals("2/3", counter.text.toString())
        assertEquals("Foto b", activity.findViewById<TextView>(R.id.foto_selecionada_title_tv).text.toString())

        activity.findViewById<android.view.View>(R.id.foto_selecionada_grid_iv).performClick()
        // Idling lets the grid open before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<RecyclerView>(R.id.grid_rv)
        // Measuring and laying the grid out in a 1080x1920 frame creates its view holders, so the
        // holder at position 2 can be found and clicked.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertEquals("3/3", counter.text.toString())
    }
}
