/*
 * Shows the accounts of other services that are linked to this account. The fragment is the
 * presenter's view: on each start it launches presenter.start() and logs a screen view. The
 * presenter then drives the screen through showLoading/hideLoading, showAccounts, showEmptyState
 * and showFeedback.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accountmanagement.di.AssociatedAccountsModule
import app.accounts.ui.AssociatedAccountAdapter
import authz.association.ExternalAssociation
import com.selvoro.obderix.connect.mobile.R
import kotlinx.coroutines.launch

/** The accounts of other services linked to the account, or its empty state. */
class AssociatedAccountsFragment : Fragment(), AssociatedAccountsView {

    private var presenter: AssociatedAccountsPresenterContract? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is built from this view and the activity before super.onCreate, so it
        // exists before any later lifecycle call.
        presenter = AssociatedAccountsModule(this, requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_associated_accounts, container, false)

    override fun onStart() {
        super.onStart()
        // start runs in the view's lifecycle scope and is cancelled when the view is destroyed.
        // trackScreenView runs at once and does not wait for start to finish.
        viewLifecycleOwner.lifecycleScope.launch { presenter?.start() }
        presenter?.trackScreenView()
    }

    override fun showAccounts(associatedAccounts: List<ExternalAssociation>) {
        view?.findViewById<RecyclerView>(R.id.associated_accounts_list)?.apply {
            // Each call sets a new adapter for the given list.
            adapter = AssociatedAccountAdapter(associatedAccounts)
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * These only make elements visible. Nothing here hides the list or the message again.
     */
    override fun showEmptyState() = show(R.id.empty_accounts_message, View.VISIBLE)

    override fun showFeedback() = show(R.id.feedback_scene, View.VISIBLE)

    override fun showLoading() = show(R.id.loading, View.VISIBLE)

    override fun hideLoading() = show(R.id.loading, View.GONE)

    /**
     * This does nothing when there is no view yet (or any more), or when the layout lacks the id.
     */
    private fun show(id: Int, visibility: Int) {
        view?.findViewById<View>(id)?.visibility = visibility
    }
}
