/*
 * Screen that asks to cancel a pending family invitation, then shows a loading overlay and a
 * success or error feedback scene. The member to cancel comes from the fragment arguments. The
 * primary bottom action launches the presenter call in the view lifecycle scope, and the presenter
 * reports back through the FamilyInviteCancelView callbacks. The error scene offers a retry that
 * repeats the same request, while both scenes leave through the activity's back press.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinvitecancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.obderix.connect.mobile.components.BottomAction
import factory.FamilyInviteCancelPresenterFactory
import kotlinx.coroutines.launch
import res.R
import app.ui.toolbar.ToolbarFragment

/**
 * @suppress
 */
internal class FamilyInviteCancelFragment : ToolbarFragment(), FamilyInviteCancelView {

    /**
     * Created by the factory in onCreate; while it is null, submitting does nothing.
     */
    var presenter: FamilyInviteCancelPresenterContract? = null

    /**
     * Only removes the overlay; the form hidden by showLoading stays hidden, leaving the feedback
     * scene set by showError or showSuccess as the visible content.
     */
    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
    }

    /**
     * Hides the form and any earlier feedback scene, so a retry from the error scene returns to a
     * plain loading screen.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
    }

    override fun showError(id: String, email: String) {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
        showErrorState(id, email)
    }

    private fun showErrorState(id: String, email: String) {
        // Returns without change when the fragment is detached, because the drawable lookup needs
        // a context.
        val context = context ?: return

        view?.findViewById<ImageView>(R.id.feedback_scene_icon)
            ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_error))

        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)
            ?.text = getString(R.string.family_invite_cancel_error_title)

        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)
            ?.text = HtmlCompat.fromHtml(
                getString(R.string.family_invite_cancel_error_text, email),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.run {
            text = getString(R.string.feedback_message_retry_label)
            // Retry passes the same id and email back through submitInviteCancel, repeating the
            // cancel request.
            setOnClickListener { submitInviteCancel(id, email) }
            visibility = View.VISIBLE
        }

        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.run {
            text = getString(R.string.feedback_message_cancel_label)
            // Dismiss leaves the screen through the activity's back press, the same as the
            // secondary bottom action.
            setOnClickListener { activity?.onBackPressed() }
            visibility = View.VISIBLE
        }
    }

    override fun showSuccess(email: String) {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
        showSuccessState(email)
    }

    private fun showSuccessState(email: String) {
        val context = context ?: return

        view?.findViewById<ImageView>(R.id.feedback_scene_icon)
            ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_success))

        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)
            ?.text = getString(R.string.family_invite_cancel_success_title)

        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)
            ?.text = HtmlCompat.fromHtml(
                getString(R.string.family_invite_cancel_success_text, email),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.run {
            text = getString(R.string.feedback_message_close_label)
            setOnClickListener { activity?.onBackPressed() }
            visibility = View.VISIBLE
        }

        // Hides the dismiss text that an earlier error scene may have made visible, leaving the
        // close action as the only choice.
        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is built before super.onCreate, so it exists for every later lifecycle
        // callback.
        presenter = FamilyInviteCancelPresenterFactory(
            this, requireActivity()
        ).create()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(
            R.layout.fragment_family_invite_cancel,
            container,
            false
        ).also {
            setupToolbar(it, R.drawable.ic_close)
            it.findViewById<BottomAction>(R.id.bottom_action)
                .setUpScrollListenerForBottomShadow(it.findViewById<NestedScrollView>(R.id.container_scroll))
            // Without a FamilyMemberItem under the familyMemberExtra key, the message stays unset
            // and the primary action gets no listener, while the cancel action is still wired.
            arguments?.getParcelable<FamilyMemberItem>("familyMemberExtra")?.let { familyMember ->
                bindMessage(it, familyMember)
                setupSubmitButton(it, familyMember)
            }
            setupCancelButton(it)
        }
    }

    private fun bindMessage(view: View, familyMember: FamilyMemberItem) {
        // The email is placed into the string resource and the result is parsed as HTML, so markup
        // in the resource is rendered.
        view.findViewById<AppCompatTextView>(R.id.text).text = HtmlCompat.fromHtml(
            getString(R.string.family_invite_cancel_text, familyMember.email),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun setupSubmitButton(view: View, familyMember: FamilyMemberItem) {
        view.findViewById<BottomAction>(R.id.bottom_action).run {
            setPrimaryActionOnClickListener {
                submitInviteCancel(
                    familyMember.id, familyMember.email
                )
            }
        }
    }

    private fun setupCancelButton(view: View) {
        view.findViewById<BottomAction>(R.id.bottom_action).run {
            setSecondActionOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    private fun submitInviteCancel(id: String?, email: String?) {
        // The member's id or email may be null; in that case the tap is ignored and no feedback is
        // shown.
        if (id == null || email == null) return
        // The launch is tied to the view lifecycle, so the call is cancelled if the view is
        // destroyed before the presenter finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.submitInviteCancel(id, email)
        }
    }
}
