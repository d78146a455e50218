/*
 * Base screen that shows a subclass-supplied message above a list of family products taken from
 * the fragment arguments. onCreateView inflates the layout, sets up the toolbar with a back arrow,
 * fills in the message, binds the list and records a screen view. onDestroyView then clears the
 * view map. Subclasses only provide getMessageText.
 */
package account.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.bus.AnalyticsEventBus
import app.ui.toolbar.ToolbarFragment
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.obderix.connect.core.view.components.HtmlTextView
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.list.FamilyProductListAdapter
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import obderix.connect.ipc.AppDrawableRes
import obderix.connect.ipc.AppIdRes
import obderix.connect.ipc.LayoutIds

abstract class FamilyProductsFragment: ToolbarFragment() {

    abstract fun getMessageText(): String

    fun loadProducts(view: View, bundle: Bundle) {

        // If the arguments hold no list under this key, or the layout lacks the list view, nothing
        // is bound and the list stays empty.
        bundle.getParcelableArrayList<FamilyProductListItem>("familyProductsExtra")?.let { products ->

            view.findViewById<RecyclerView>(AppIdRes.products_list)?.apply {
                // The adapter gets the view lifecycle's coroutine scope, so its coroutines end
                // when this view is destroyed, not the whole fragment.
                adapter = FamilyProductListAdapter(products, viewLifecycleOwner.lifecycle.coroutineScope)
                layoutManager = LinearLayoutManager(context)
            }
        }
    }

    fun bindMessage(view: View){

        view.findViewById<HtmlTextView>(AppIdRes.message).setText(getMessageText())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutIds.fragment_family_products, container, false)

        setupToolbar(view, AppDrawableRes.ic_arrow_back)
        bindMessage(view)

        // Null arguments skip the list entirely; the message is still shown.
        arguments?.apply {
            loadProducts(view, this)
        }

        // This runs on every view creation, so coming back to this screen from the back stack
        // records another view.
        AnalyticsEventBus.instance.dispatchScreenView(ScreenViewEventType.ACCOUNT_MANAGEMENT_FAMILY_PRODUCTS)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private val views = mutableMapOf<Int, View>()

    override fun clearViews() {
        views.clear()
    }
}
