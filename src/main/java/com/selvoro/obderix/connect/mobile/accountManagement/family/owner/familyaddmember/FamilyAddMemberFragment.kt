/*
 * Runs the screen for inviting a family member by email: tapping submit hides the keyboard and
 * passes the typed address to the presenter inside a coroutine scoped to the view's lifecycle. The
 * presenter answers through the FamilyAddMemberView callbacks, which switch between a loading
 * overlay, the form container and a single feedback scene. That one feedback scene is reused for
 * every error and for success, so each state method sets or resets the icon, texts, button
 * listeners and the code and dismiss rows that another state may have left behind. Retry buttons
 * resend the same email through submitInvite.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyaddmember

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ui.toolbar.ToolbarFragment
import factory.FamilyAddMemberPresenterFactory
import com.selvoro.obderix.connect.mobile.components.BottomAction
import com.selvoro.obderix.connect.mobile.components.CustomEditText
import res.ColorResources
import obderix.connect.ipc.AppDrawableRes
import obderix.connect.ipc.AppIdRes
import obderix.connect.ipc.LayoutIds
import resources.StringRes
import kotlinx.coroutines.launch
import androidx.core.text.HtmlCompat

@Suppress("TooManyFunctions")
class FamilyAddMemberFragment : ToolbarFragment(), FamilyAddMemberView {

    /**
     * Created in onCreate and only ever called with ?., so while it is null a submit does nothing.
     */
    var presenter: FamilyAddMemberActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the presenter already exists when the base class's
        // onCreate runs.
        presenter = FamilyAddMemberPresenterFactory(this, requireActivity()).create()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; this method returns the view it inflates itself.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        val view = inflater.inflate(LayoutIds.fragment_family_add_member, container, false)

        setupToolbar(view, drawableId = AppDrawableRes.ic_close)
        // Links the bottom bar's shadow to scrolling of the form's scroll container.
        view.findViewById<BottomAction>(AppIdRes.bottom_action)
            .setUpScrollListenerForBottomShadow(view.findViewById(AppIdRes.container_scroll))
        setupSubmitButtonClickListener(view)
        setupCancelButton(view)

        return view
    }

    private fun setupSubmitButtonClickListener(view: View) {
        view.findViewById<BottomAction>(AppIdRes.bottom_action)
            .setPrimaryActionOnClickListener {
                hideKeyboard()
                // The email is read when the button is clicked, not when the listener is set, and
                // is passed on unchecked; invalid input is reported back through showInvalidEmail.
                submitInvite(view.findViewById<CustomEditText>(AppIdRes.email_edit_text).value)
            }
    }

    private fun hideKeyboard() {
        // Uses the fragment's current view, so after onDestroyView this does nothing; flag 0 means
        // no hide flags.
        view?.let { view ->
            context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { service ->
                (service as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    private fun setupCancelButton(view: View) {
        view.findViewById<BottomAction>(AppIdRes.bottom_action)
            .setSecondActionOnClickListener {
                // Cancel behaves like the feedback scene's dismiss link and leaves the screen
                // through back navigation.
                activity?.onBackPressed()
            }
    }

    private fun submitInvite(email: String) {
        // The coroutine belongs to the view lifecycle, so it is cancelled when the view is
        // destroyed; reading viewLifecycleOwner when no view exists throws IllegalStateException.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.sendInvite(email)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // region FamilyAddMemberView implementation

    override fun showLoading() {
        // Hides both the form and the feedback scene under the overlay; hideLoading later removes
        // only the overlay, so one of the show methods must run to bring content back.
        view?.run {
            findViewById<RelativeLayout>(AppIdRes.loading)?.visibility = View.VISIBLE
            findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.GONE
            findViewById<ConstraintLayout>(AppIdRes.container)?.visibility = View.GONE
        }
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(AppIdRes.loading)?.visibility = View.GONE
    }

    /**
     * Reached only from the forbidden state's button: the scene is hidden, the form returns and
     * the old address is cleared so a different one can be typed.
     */
    private fun showForm() {
        view?.findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(AppIdRes.container)?.visibility = View.VISIBLE
        view?.findViewById<CustomEditText>(AppIdRes.email_edit_text)?.clearText()
    }

    /**
     * Only sets the field's error text; it changes no visibility and so relies on the form already
     * being shown.
     */
    override fun showInvalidEmail() {
        view?.findViewById<CustomEditText>(AppIdRes.email_edit_text)
            ?.error = getString(
                StringRes.family_add_member_error_message
            )
    }

    /**
     * Here the main button goes back to the form instead of resending, so the user has to pick
     * another address.
     */
    override fun showForbidden(email: String) {
        showFeedback(
            title = getString(StringRes.family_add_member_custom_error_title),
            message = getString(StringRes.family_add_member_forbidden_error_text, email),
            principalButtonText = getString(StringRes.family_add_member_error_retry_another_email_label),
            principalButtonAction = { showForm() }
        )

        // The scene is filled first and then shown.
        setupFeedbackSceneVisible()
    }

    /**
     * code defaults to empty, which hides the code row; showForbidden passes no code, so the row
     * is hidden, while showApiError passes the server code and the row is shown.
     */
    private fun showFeedback(
        code: String = "",
        title: String,
        message: String,
        principalButtonText: String,
        principalButtonAction: () -> Unit
    ) {
        // Without a context nothing is updated, but callers still make the scene visible, so it
        // can show stale content from an earlier state.
        context?.let {
            view?.findViewById<ImageView>(AppIdRes.feedback_scene_icon)
                ?.setImageDrawable(
                    ColorResources.getDrawable(
                        it,
                        AppDrawableRes.ic_feedback_error
                    )
                )
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_title)
                ?.text = title
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_code)
                ?.visibility = if (code.isEmpty()) View.GONE else View.VISIBLE
            // The formatted text is set even when the code is empty and the row is hidden.
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_code)
                ?.text = getString(StringRes.family_add_member_error_code, code)
            // Mode 0 is legacy HTML parsing, so markup in the message is rendered rather than
            // shown as text.
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_message)
                ?.text = HtmlCompat.fromHtml(message, 0)
            view?.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action)
                ?.text = principalButtonText
            view?.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action)
                ?.visibility = View.VISIBLE
            view?.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action)
                ?.setOnClickListener { principalButtonAction.invoke() }
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss)
                ?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss)
                ?.text = getString(StringRes.feedback_message_cancel_label)
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss)
                ?.setOnClickListener { activity?.onBackPressed() }
        }
    }

    override fun showGenericError(email: String) {
        showErrorState(email)
        setupFeedbackSceneVisible()
    }

    /**
     * Same layout steps as showFeedback but with a fixed title and message, no code row, and a
     * retry button bound to the given email.
     */
    private fun showErrorState(email: String) {
        context?.let {
            view?.findViewById<ImageView>(AppIdRes.feedback_scene_icon)
                ?.setImageDrawable(
                    ColorResources.getDrawable(
                        it,
                        AppDrawableRes.ic_feedback_error
                    )
                )
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_title)
                ?.text = getString(StringRes.family_add_member_error_title)
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_code)
                ?.visibility = View.GONE
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_message)
                ?.text = HtmlCompat.fromHtml(
                getString(StringRes.family_add_member_error_text, email), 0
            )
            view?.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action)
                ?.text = getString(StringRes.feedback_message_retry_label)
            view?.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action)
                ?.visibility = View.VISIBLE
            view?.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action)
                ?.setOnClickListener { submitInvite(email) }
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss)
                ?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss)
                ?.text = getString(StringRes.feedback_message_cancel_label)
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss)
                ?.setOnClickListener { activity?.onBackPressed() }
        }
    }

    /**
     * The server's message goes through the same HTML parsing as the fixed strings, and a
     * non-empty code makes the code row visible.
     */
    override fun showApiError(email: String, code: String, message: String) {
        showFeedback(
            code = code,
            title = getString(StringRes.family_add_member_custom_error_title),
            message = message,
            principalButtonText = getString(StringRes.feedback_message_retry_label),
            principalButtonAction = { submitInvite(email) }
        )
        setupFeedbackSceneVisible()
    }

    private fun setupFeedbackSceneVisible() {
        view?.findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.VISIBLE
    }

    override fun showSuccess(email: String) {
        // Unlike the error paths, the scene is shown before it is filled. The code and dismiss
        // views an earlier error state showed are hidden.
        setupFeedbackSceneVisible()
        showSuccessState(email)
    }

    /**
     * Unlike the error states, the icon is the success drawable and the only remaining action is
     * closing the screen.
     */
    private fun showSuccessState(email: String) {
        context?.let {
            view?.findViewById<ImageView>(AppIdRes.feedback_scene_icon)
                ?.setImageDrawable(
                    ColorResources.getDrawable(
                        it,
                        AppDrawableRes.ic_feedback_success
                    )
                )
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_title)
                ?.text = getString(StringRes.family_add_member_success_title)
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_message)
                ?.text = HtmlCompat.fromHtml(
                getString(StringRes.family_add_member_success_text, email), 0
            )
            view?.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action)
                ?.text = getString(StringRes.feedback_message_close_label)
            view?.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action)
                ?.visibility = View.VISIBLE
            // Close leaves through back navigation, so the success scene has no way back to the
            // form.
            view?.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action)
                ?.setOnClickListener { activity?.onBackPressed() }
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_code)
                ?.visibility = View.GONE
            view?.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss)
                ?.visibility = View.GONE
        }
    }

    // endregion FamilyAddMemberView implementation
}
