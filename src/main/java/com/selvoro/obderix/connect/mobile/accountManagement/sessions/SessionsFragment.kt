/*
 * Shows the user's sessions as a grouped list, acting as the SessionsView for a presenter built by
 * SessionsModule. On start it launches a refresh in the view lifecycle scope, and the SessionsView
 * methods below switch the visibility of the loading, feedback, container and list views for each
 * state. The bottom action deletes every listed session. The feedback scene's retry button reruns
 * onStart and its cancel button goes back. Every view lookup in those callbacks is null-guarded,
 * so a call after the view is gone does nothing.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.obderix.connect.core.model.ObdeRixUser
import com.selvoro.obderix.connect.core.view.components.UserAvatarImageView
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.SessionGroupListAdapter
import com.selvoro.obderix.connect.mobile.components.BottomAction
import res.ColorResources
import app.accountmanagement.di.SessionsModule
import kotlinx.coroutines.launch
import obderix.connect.ipc.AppDrawableRes
import obderix.connect.ipc.AppIdRes
import res.AppStringRes
import obderix.connect.ipc.LayoutIds
import app.sessions.SessionGroupListItem
import app.ui.toolbar.ToolbarFragment

class SessionsFragment : ToolbarFragment(), SessionsView {

    /**
     * This is set in onCreate, and every use goes through a safe call, so nothing runs while it is
     * null.
     */
    var presenter: SessionsContract? = null
    private lateinit var sessionGroupListAdapter: SessionGroupListAdapter
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is built before super.onCreate, with this fragment as its view and the
        // hosting activity.
        presenter = SessionsModule(this, requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated with attachToRoot false, and the fragment framework attaches the
        // returned view.
        val rootView = inflater.inflate(LayoutIds.fragment_sessions, container, false)
        setupToolbar(rootView, AppDrawableRes.ic_arrow_back)

        // Without arguments, neither the avatar scope nor the user details are bound.
        arguments?.let {
            bindUserExtra(rootView, it)
        }

        rootView.findViewById<BottomAction>(AppIdRes.bottom_action).run {
            setUpScrollListenerForBottomShadow(rootView.findViewById<NestedScrollView>(AppIdRes.container_scroll))
            setPrimaryActionOnClickListener {
                deleteAllSessions()
            }
        }

        // The feedback scene is filled once here and stays hidden until showError makes it
        // visible.
        showFeedbackError(rootView)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The refresh runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed. The screen view is tracked without waiting for the refresh.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.refreshSessions()
        }
        presenter?.trackScreenView()
    }

    private fun bindUserExtra(view: View, extra: Bundle) {
        // The avatar gets its coroutine scope even when no user extra is present.
        view.findViewById<UserAvatarImageView>(AppIdRes.profile_image).scope = viewLifecycleOwner.lifecycleScope
        // When the key is missing, the name and avatar stay as inflated.
        extra.getParcelable<ObdeRixUser>("obdeRixUserExtra")?.let { bindUser(view, it) }
    }

    private fun bindUser(view: View, user: ObdeRixUser) {
        view.findViewById<AppCompatTextView>(AppIdRes.user_name).text = user.getFullName()
        view.findViewById<UserAvatarImageView>(AppIdRes.profile_image).imageUrl = user.getPhotoURL().toString()
        // The full name is also passed to the avatar as its text.
        view.findViewById<UserAvatarImageView>(AppIdRes.profile_image).text = user.getFullName()
    }

    /**
     * This hides the list, subtitle, divider and bottom action, so delete-all cannot be pressed on
     * an empty screen.
     */
    override fun showEmptyState() {
        view?.findViewById<ConstraintLayout>(AppIdRes.container)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatTextView>(AppIdRes.empty_sessions_message)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatTextView>(AppIdRes.subtitle)?.visibility = View.GONE
        view?.findViewById<View>(AppIdRes.divisor)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(AppIdRes.session_group_list)?.visibility = View.GONE
        view?.findViewById<BottomAction>(AppIdRes.bottom_action)?.visibility = View.GONE
    }

    override fun showSessions(sessionsGroups: List<SessionGroupListItem>) {
        view?.findViewById<ConstraintLayout>(AppIdRes.container)?.visibility = View.VISIBLE
        // A new adapter is built on every call over a mutable copy of the groups, replacing any
        // earlier one; if the view is gone, nothing is bound.
        view?.let { rootView ->
            sessionGroupListAdapter = SessionGroupListAdapter(
                sessionsGroups.toMutableList(),
                viewLifecycleOwner.lifecycleScope
            )
            rootView.findViewById<RecyclerView>(AppIdRes.session_group_list).run {
                adapter = sessionGroupListAdapter
                layoutManager = LinearLayoutManager(context)
            }
        }
    }

    /**
     * This hides both the feedback and the content, so a retry starts from a plain loading state.
     * hideLoading only removes the spinner, so the next visible state comes from showSessions,
     * showEmptyState or showError.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout>(AppIdRes.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(AppIdRes.container)?.visibility = View.GONE
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(AppIdRes.loading)?.visibility = View.GONE
    }

    /**
     * This only reveals the feedback scene; its texts and buttons were already set in
     * showFeedbackError.
     */
    override fun showError() {
        view?.findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.VISIBLE
    }

    override fun clearViews() {
        viewCache.clear()
    }

    private fun deleteAllSessions() {
        presenter?.trackDeleteAllHit()
        viewLifecycleOwner.lifecycleScope.launch {
            // sessionGroupListAdapter is lateinit and only set by showSessions, so it must have
            // been set before this runs. The items are read when the coroutine runs, not when the
            // button is pressed.
            presenter?.deleteAllSessions(sessionGroupListAdapter.getImmutableItems())
        }
    }

    private fun showFeedbackError(rootView: View) {
        // This is skipped when the fragment has no context, which leaves the feedback scene
        // unconfigured.
        context?.let { context ->
            rootView.findViewById<ImageView>(AppIdRes.feedback_scene_icon).setImageDrawable(ColorResources.getDrawable(context, AppDrawableRes.ic_feedback_error))
            rootView.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_title).text = getString(AppStringRes.account_management_sessions_feedback_error_title)
            rootView.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_message).text = getString(AppStringRes.account_management_sessions_feedback_error_message)
            rootView.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action).run {
                visibility = View.VISIBLE
                text = getString(AppStringRes.feedback_message_retry_label)
                // Retry calls onStart again, which relaunches the refresh and tracks another
                // screen view.
                setOnClickListener { onStart() }
            }
            rootView.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss).run {
                visibility = View.VISIBLE
                text = getString(AppStringRes.feedback_message_cancel_label)
                setOnClickListener { activity?.onBackPressed() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
