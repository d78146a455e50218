/*
 * Inflates the error layout against a FrameLayout parent without attaching it, binds it with
 * ErrorCardBinding, and checks three things: the binding's root is the inflated view, its nested
 * toolbar binding holds a toolbar, and the retry button has the layout's retry id.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.coreui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorCardBindingTest {

    @Test
    fun `error card binds the views of its layout`() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Material widgets in the layout need a MaterialComponents theme to inflate.
        context.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val parent: ViewGroup = FrameLayout(context)
        val root = LayoutInflater.from(context).inflate(R.layout.include_error_layout, parent, false)

        val binding = ErrorCardBinding.bind(root)

        assertEquals(root, binding.root)
        assertNotNull(binding.toolbar.toolbar)
        assertEquals(R.id.error_layout_btn_retry, binding.retryButton.id)
    }
}
