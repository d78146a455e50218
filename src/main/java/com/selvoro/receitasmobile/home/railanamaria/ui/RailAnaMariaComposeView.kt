/*
 * Wraps the Compose rail in a View so a RecyclerView holder can host it. setItems writes into
 * Compose state, which recomposes Content with the new list.
 */
package com.selvoro.receitasmobile.home.railanamaria.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.navigation.Navigation
import home.feed.HomeCategories

/** The Ana Maria rail of the home list: RailAnaMariaLayout over the items the holder sets. */
class RailAnaMariaComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private var railItems by mutableStateOf(emptyList<HomeCategories>())

    fun setItems(items: List<HomeCategories>) {
        railItems = items
    }

    @Composable
    override fun Content() {
        // findNavController searches this view's ancestors for a NavController, so the view must
        // sit inside a navigation host when it composes.
        RailAnaMariaLayout(railItems, Navigation.findNavController(this))
    }
}
