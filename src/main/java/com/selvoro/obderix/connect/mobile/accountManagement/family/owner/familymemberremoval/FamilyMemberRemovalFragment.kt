/*
 * Screen where a family owner removes one member: it reads a FamilyMemberItem from the
 * "familyMemberExtra" argument, shows the member's name and email, and hands validation and
 * removal to a presenter built in onCreate. In onStart it asks the presenter to validate the
 * member. The presenter answers through the FamilyMemberRemovalView callbacks, which swap the
 * explanatory text, toggle the loading, content and feedback panels, and finally show a success or
 * error scene. The primary bottom action submits the removal, and the error scene's retry
 * resubmits the same id and email. The cancel, close and dismiss buttons all call the activity's
 * back handling.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymemberremoval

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
import app.ui.toolbar.ToolbarFragment
import injection.FamilyMemberRemovalPresenterFactory
import com.selvoro.obderix.connect.core.view.components.HtmlTextView
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.obderix.connect.mobile.components.BottomAction
import kotlinx.coroutines.launch
import resources.R

class FamilyMemberRemovalFragment : ToolbarFragment(), FamilyMemberRemovalView {
    /**
     * Assigned in onCreate; every use goes through ?. so a call made before assignment does
     * nothing.
     */
    var presenter: FamilyMemberRemovalContract? = null

    /**
     * Restores the default removal text, replacing whatever showValidationWarning,
     * showOwnerWarning or showRemoveConfirmation last put into member_removal_text.
     */
    override fun clearValidationMessages() {
        val memberRemovalText = view?.findViewById<HtmlTextView>(R.id.member_removal_text)
        memberRemovalText?.htmlText = getString(R.string.family_member_removal_text)
    }

    /**
     * Called from onDestroyView so the map keeps no views from a destroyed layout.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Fills the shared feedback scene for success: success icon and title, a message with the
     * email filled in, a visible Close action that goes back, and a hidden dismiss link. Nothing
     * changes when the fragment has no context.
     */
    private fun setupSuccessFeedback(memberEmail: String) {
        context?.let {
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)
                ?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_feedback_success))
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)
                ?.text = getString(R.string.family_member_removal_success_title)
            // The string resource is formatted with the email and then parsed as HTML, so markup
            // in the resource renders as styling.
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)?.text =
                HtmlCompat.fromHtml(
                    getString(R.string.family_member_removal_success_text, memberEmail),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
                ?.text = getString(R.string.feedback_message_close_label)
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
                ?.setOnClickListener { activity?.onBackPressed() }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.visibility = View.GONE
        }
    }

    /**
     * Fills the same feedback widgets for failure. The action becomes Retry, which resubmits with
     * the given id and email, and the dismiss link is shown as Cancel and goes back. Both setups
     * overwrite text, visibility and listeners, so the scene reflects whichever outcome was shown
     * last.
     */
    private fun setupErrorFeedback(
        memberId: String,
        memberEmail: String
    ) {
        context?.let {
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)
                ?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_feedback_error))
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)
                ?.text = getString(R.string.family_member_removal_error_title)
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)?.text =
                HtmlCompat.fromHtml(
                    getString(R.string.family_member_removal_error_text, memberEmail),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
                ?.text = getString(R.string.feedback_message_retry_label)
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
                ?.setOnClickListener { submitMemberRemoval(memberId, memberEmail) }

            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)
                ?.text = getString(R.string.feedback_message_cancel_label)
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)
                ?.setOnClickListener { activity?.onBackPressed() }
        }
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate, so the presenter exists by the time onCreateView and
        // onStart call into it. The factory receives this fragment as its view, along with the
        // hosting activity.
        presenter = FamilyMemberRemovalPresenterFactory(this, requireActivity()).create()
        super.onCreate(savedInstanceState)
    }

    /**
     * Leaves only the loading overlay visible by hiding both the feedback scene and the main
     * content container.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView =
            inflater.inflate(R.layout.fragment_family_member_removal, container, false)
        setupToolbar(rootView, R.drawable.ic_close)
        // Without a FamilyMemberItem under "familyMemberExtra", the name and email stay unset and
        // the primary action gets no listener.
        arguments?.let {
            it.getParcelable<FamilyMemberItem>("familyMemberExtra")?.let { member ->
                bindMemberInfo(rootView, member)
                setupSubmitButton(rootView, member)
            }
        }
        // The bottom action's shadow follows the scrolling of container_scroll.
        rootView.findViewById<BottomAction>(R.id.bottom_action)
            .setUpScrollListenerForBottomShadow(rootView.findViewById<NestedScrollView>(R.id.container_scroll))
        setupCancelButton(rootView)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart in the view's lifecycle scope. Validation is therefore repeated
        // each time the screen starts again, and it is cancelled once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            arguments?.getParcelable<FamilyMemberItem>("familyMemberExtra")?.let {
                presenter?.setUpValidation(it.id, it.email)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Shows the removal text variant with the member's email inserted.
     */
    override fun showValidationWarning(email: String) {
        val memberRemovalText = view?.findViewById<HtmlTextView>(R.id.member_removal_text)
        memberRemovalText?.htmlText = getString(R.string.family_member_removal_with_email_text, email)
    }

    override fun showOwnerWarning() {
        val memberRemovalText = view?.findViewById<HtmlTextView>(R.id.member_removal_text)
        memberRemovalText?.htmlText = getString(R.string.family_member_removal_with_provider_text)
    }

    private fun setupCancelButton(view: View) {
        view.findViewById<BottomAction>(R.id.bottom_action).setSecondActionOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Also inserts the email, but uses a different string resource than showValidationWarning.
     */
    override fun showRemoveConfirmation(memberEmail: String) {
        val memberRemovalText = view?.findViewById<HtmlTextView>(R.id.member_removal_text)
        memberRemovalText?.htmlText = getString(R.string.family_member_removal_with_email_and_provider_text, memberEmail)
    }

    /**
     * Hides the loading overlay and reveals the content container.
     */
    override fun updateRemoveButton() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
    }

    /**
     * Only the feedback scene is made visible; the loading and container visibility are left as
     * they are.
     */
    override fun showRemovalError(memberId: String, memberEmail: String) {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
        setupErrorFeedback(memberId, memberEmail)
    }

    override fun showRemovalSuccess(memberEmail: String) {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
        setupSuccessFeedback(memberEmail)
    }

    private fun setupSubmitButton(rootView: View, member: FamilyMemberItem) {
        rootView.findViewById<BottomAction>(R.id.bottom_action).setPrimaryActionOnClickListener {
            submitMemberRemoval(member.id, member.email)
        }
    }

    /**
     * Does nothing if either value is null. Otherwise the presenter call runs in the view
     * lifecycle scope, so it is cancelled if the view is destroyed first.
     */
    private fun submitMemberRemoval(memberId: String?, memberEmail: String?) {
        if (memberId != null && memberEmail != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                presenter?.submitMemberRemoval(memberId, memberEmail)
            }
        }
    }

    /**
     * Writes the name and email straight into the freshly inflated layout, before onCreateView
     * returns it.
     */
    private fun bindMemberInfo(view: View, member: FamilyMemberItem) {
        with(view) {
            findViewById<AppCompatTextView>(R.id.user_name).text = member.name
            findViewById<AppCompatTextView>(R.id.user_email).text = member.email
        }
    }

    /**
     * Map from view id to view, emptied by clearViews when the view is destroyed.
     */
    private val viewCache = mutableMapOf<Int, View>()

}
