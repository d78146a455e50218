/*
 * Shows the result of resending a family invite. On creation it reads the member from its
 * arguments and starts the resend through its presenter. The presenter calls back into this view,
 * which fills a shared feedback panel with either a success message or a retryable error. The
 * inviteSent flag is saved in the instance state, so a recreated screen redraws the sent message
 * instead of sending again.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinviteresend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import res.ColorResources
import factory.PresenterFactory
import kotlinx.coroutines.launch
import obderix.connect.ipc.AppDrawableRes
import obderix.connect.ipc.AppIdRes
import res.AppStringRes
import obderix.connect.ipc.LayoutIds
import androidx.core.text.HtmlCompat
import app.ui.toolbar.ToolbarFragment

class FamilyInviteResendFragment : ToolbarFragment(), InviteResendView {

    /**
     * Built in onCreate; while it is null, submitInviteResend still launches a coroutine, but that
     * coroutine does nothing.
     */
    var presenter: InviteResendHandler? = null

    /**
     * Set only by showInviteSent, and kept across recreation through onSaveInstanceState.
     */
    private var inviteSent = false

    override fun showInviteSent(email: String) {
        inviteSent = true
        view?.findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.VISIBLE

        showSuccessFeedback(email)
    }

    private fun showErrorFeedback(id: String, email: String) {
        // Without an attached context nothing is updated, because the icon and strings need one;
        // each view lookup is also null-safe, so a missing view is skipped.
        context?.let { context ->
            view?.findViewById<ImageView>(
                AppIdRes.feedback_scene_icon
            )?.setImageDrawable(
                ColorResources.getDrawable(context, AppDrawableRes.ic_feedback_error)
            )

            view?.findViewById<AppCompatTextView>(
                AppIdRes.feedback_scene_title
            )?.text = getString(AppStringRes.family_invite_resend_error_title)

            // The email is formatted into the string resource and the result is parsed as HTML, so
            // markup in the resource renders as styled text.
            view?.findViewById<AppCompatTextView>(
                AppIdRes.feedback_scene_message
            )?.text = HtmlCompat.fromHtml(
                getString(AppStringRes.family_invite_resend_error_text, email), 0
            )

            view?.findViewById<AppCompatButton>(
                AppIdRes.feedback_scene_action
            )?.text = getString(AppStringRes.feedback_message_retry_label)

            view?.findViewById<AppCompatButton>(
                AppIdRes.feedback_scene_action
            )?.visibility = View.VISIBLE

            // Retry reuses the same id and email, so the whole presenter flow runs again from the
            // start.
            view?.findViewById<AppCompatButton>(
                AppIdRes.feedback_scene_action
            )?.setOnClickListener { submitInviteResend(id, email) }

            view?.findViewById<AppCompatTextView>(
                AppIdRes.feedback_scene_dismiss
            )?.visibility = View.VISIBLE

            view?.findViewById<AppCompatTextView>(
                AppIdRes.feedback_scene_dismiss
            )?.text = getString(AppStringRes.feedback_message_cancel_label)

            view?.findViewById<AppCompatTextView>(
                AppIdRes.feedback_scene_dismiss
            )?.setOnClickListener { activity?.onBackPressed() }
        }
    }

    override fun showInviteError(id: String, email: String) {
        view?.findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.VISIBLE

        showErrorFeedback(id, email)
    }

    override fun showLoading() {
        view?.findViewById<RelativeLayout>(AppIdRes.loading)?.visibility = View.GONE
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(AppIdRes.loading)?.visibility = View.VISIBLE
        // Besides the loading view, this also hides the feedback panel. The resend presenter calls
        // it first, so a retry clears the previous error while the request runs.
        view?.findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.GONE
    }

    /**
     * The dismiss view an earlier error showed is hidden.
     */
    private fun showSuccessFeedback(email: String) {
        context?.let { context ->
            view?.findViewById<ImageView>(
                AppIdRes.feedback_scene_icon
            )?.setImageDrawable(
                ColorResources.getDrawable(context, AppDrawableRes.ic_feedback_success)
            )

            view?.findViewById<AppCompatTextView>(
                AppIdRes.feedback_scene_title
            )?.text = getString(AppStringRes.family_invite_resend_success_title)

            view?.findViewById<AppCompatTextView>(
                AppIdRes.feedback_scene_message
            )?.text = HtmlCompat.fromHtml(
                getString(AppStringRes.family_invite_resend_success_text, email), 0
            )

            view?.findViewById<AppCompatButton>(
                AppIdRes.feedback_scene_action
            )?.text = getString(AppStringRes.feedback_message_close_label)

            view?.findViewById<AppCompatButton>(
                AppIdRes.feedback_scene_action
            )?.visibility = View.VISIBLE

            // On success the action button leaves through the activity's back handling, the same
            // exit the error dismiss uses.
            view?.findViewById<AppCompatButton>(
                AppIdRes.feedback_scene_action
            )?.setOnClickListener { activity?.onBackPressed() }

            view?.findViewById<AppCompatTextView>(
                AppIdRes.feedback_scene_dismiss
            )?.visibility = View.GONE
        }
    }

    /**
     * Launches only when both id and email are non-null. The coroutine runs in the fragment's
     * lifecycle scope, so it is cancelled when the fragment is destroyed.
     */
    fun submitInviteResend(id: String?, email: String?) {
        id?.let { memberId ->
            email?.let { memberEmail ->
                lifecycleScope.launch { presenter?.resendInvite(memberId, memberEmail) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is built before super.onCreate, so it exists by the time onCreateView
        // starts the first resend.
        presenter = PresenterFactory(this, requireActivity())
            .create()

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val layout = LayoutIds.fragment_family_invite_resend
        val view: View = inflater.inflate(layout, container, false)
        setupToolbar(view, AppDrawableRes.ic_close)

        // A view recreated after the invite was sent shows the sent state instead of sending the
        // invite again.
        inviteSent = inviteSent || savedInstanceState?.getBoolean(INVITE_SENT) == true
        // The member is read from the arguments under the familyMemberExtra key; with no member,
        // no resend is started.
        val familyMemberItem = arguments?.getParcelable<FamilyMemberItem>("familyMemberExtra")
        if (!inviteSent) familyMemberItem?.let { submitInviteResend(it.id, it.email) }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Redraws the sent state after recreation, using the email from the same arguments. It
        // calls showLoading and then showInviteSent, the same order as the presenter's success
        // path.
        if (inviteSent) arguments?.getParcelable<FamilyMemberItem>("familyMemberExtra")?.email?.let {
            showLoading()
            showInviteSent(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under INVITE_SENT, so onCreateView can skip a second resend after the fragment is
        // recreated.
        outState.putBoolean(INVITE_SENT, inviteSent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private companion object {
        const val INVITE_SENT = "inviteSent"
    }
}
