/*
 * Shows the user's profile header and list of associated providers, acting as the view for a
 * presenter built in onCreate. onCreateView inflates the layout, binds the user from the arguments
 * and prepares an error scene with retry and dismiss. Each onStart launches the presenter's load,
 * and the presenter calls back to switch between loading, list and error.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.associations.AssociatedProviderListItem
import com.selvoro.obderix.connect.core.model.ObdeRixUser
import com.selvoro.obderix.connect.core.view.components.UserAvatarImageView
import com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders.list.AssociatedProvidersListAdapter
import app.accountmanagement.di.AssociatedProvidersModule
import app.ui.toolbar.ToolbarFragment
import res.ColorResources
import obderix.connect.ipc.AppDrawableRes
import obderix.connect.ipc.AppIdRes
import res.AppLayoutIds
import res.AppStringRes
import kotlinx.coroutines.launch

class AssociatedProvidersFragment : ToolbarFragment(), AssociatedProvidersView {

    private val viewCache = mutableMapOf<Int, View?>()

    var presenter: AssociatedProvidersPresenterContract? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is built from this fragment as its view and from the host activity;
        // requireActivity throws if the fragment is not attached.
        presenter = AssociatedProvidersModule(this, requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(AppLayoutIds.fragment_associated_providers, container, false)
        setupToolbar(view, AppDrawableRes.ic_arrow_back)

        // Without arguments the avatar scope and user header are left unset.
        arguments?.let { parent ->
            bindArguments(
                view,
                parent
            )
        }

        // The feedback scene's content and buttons are filled in once here, and showError only
        // makes it visible.
        showErrorFeedback(view)

        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs in the view lifecycle scope, so the load is cancelled with the view; it runs again
        // on every onStart.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.loadProviders()
        }
        // Tracking does not wait for the launched load to finish.
        presenter?.trackScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun showAssociatedProviders(associatedProviders: List<AssociatedProviderListItem>) {
        // showLoading hides the container, so it is made visible again before the list is bound.
        view?.findViewById<NestedScrollView>(AppIdRes.container)?.visibility = View.VISIBLE

        view?.findViewById<RecyclerView>(AppIdRes.associated_providers_list)?.apply {
            // Every call sets a new adapter and layout manager, replacing any earlier list; the
            // adapter gets the view lifecycle's coroutine scope.
            this.adapter = AssociatedProvidersListAdapter(
                items = associatedProviders,
                coroutineScope = viewLifecycleOwner.lifecycle.coroutineScope,
            )

            this.layoutManager = LinearLayoutManager(context)
        }

    }

    private fun bindArguments(parent: View, arguments: Bundle) {
        // The avatar gets the view lifecycle scope before bindUser sets its image URL.
        parent.findViewById<UserAvatarImageView>(AppIdRes.profile_image).scope =
            viewLifecycleOwner.lifecycleScope

        // When the obdeRixUserExtra key is absent this is null and bindUser is skipped.
        val user: ObdeRixUser? =
            arguments.getParcelable("obdeRixUserExtra")

        user?.let {
            bindUser(parent, user)
        }
    }

    private fun bindUser(parent: View, user: ObdeRixUser) {
        parent.findViewById<AppCompatTextView>(AppIdRes.user_name).apply {
            text = user.fullName
        }

        parent.findViewById<UserAvatarImageView>(AppIdRes.profile_image).apply {
            this.imageUrl = user.photoURL.toString()
            this.text = user.fullName
        }
    }

    override fun showLoading() {
        view?.findViewById<RelativeLayout>(AppIdRes.loading)?.visibility = View.VISIBLE
        // Feedback and content are hidden as well, so a retry after an error starts from a plain
        // loading state.
        view?.findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.GONE
        view?.findViewById<NestedScrollView>(AppIdRes.container)?.visibility = View.GONE
    }


    override fun hideLoading() {
        // Only the spinner is hidden; the presenter's next call decides whether content or
        // feedback appears.
        view?.findViewById<RelativeLayout>(AppIdRes.loading)?.visibility = View.GONE
    }

    override fun showError() {
        view?.findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.VISIBLE
    }

    private fun showErrorFeedback(view: View) {
        // With no context, as when the fragment is detached, none of the feedback scene is set up.
        val context = context ?: return

        view.findViewById<ImageView>(AppIdRes.feedback_scene_icon)
            .setImageDrawable(
                ColorResources.getDrawable(
                    context,
                    AppDrawableRes.ic_feedback_error
                )
            )

        view.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_title)
            .apply {
                text = getString(AppStringRes.account_management_sessions_feedback_error_title)
            }

        view.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_message)
            .apply {
                text = getString(AppStringRes.account_management_sessions_feedback_error_message)
            }

        view.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action)
            .apply {
                visibility = View.VISIBLE
                text = getString(AppStringRes.feedback_message_retry_label)
                setOnClickListener {
                    onRetryClicked(it)
                }
            }

        view.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss)
            .apply {
                visibility = View.VISIBLE
                text = getString(AppStringRes.feedback_message_cancel_label)
                setOnClickListener {
                    onDismissClicked(it)
                }
            }
    }

    private fun onRetryClicked(view: View) {
        // Retry re-enters onStart directly, so it calls super.onStart again, relaunches the load
        // and dispatches the screen-view event again.
        onStart()
    }

    private fun onDismissClicked(view: View) {
        activity?.onBackPressed()
    }

}
