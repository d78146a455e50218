/*
 * Shows a change-password form for the user passed in the arguments and hands the entered values
 * to a presenter, which drives the screen back through the ChangePasswordView callbacks. The save
 * action builds a ChangePasswordRequest from the three password fields and submits it in a
 * coroutine tied to the view lifecycle. Three layout areas switch visibility: a loading overlay,
 * the form container and a shared feedback scene. The feedback scene is filled either as an error
 * offering retry and cancel, or as a success offering close. Input problems are reported by
 * setting error text on the matching field.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.changePassword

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
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.accountmanagement.di.ChangePasswordModule
import app.ui.toolbar.ToolbarFragment
import account.password.ChangePasswordRequest
import com.selvoro.obderix.connect.core.model.ObdeRixUser
import com.selvoro.obderix.connect.core.view.components.UserAvatarImageView
import com.selvoro.obderix.connect.mobile.components.BottomAction
import com.selvoro.obderix.connect.mobile.components.CustomEditText
import kotlinx.coroutines.launch
import res.R

internal class ChangePasswordFragment : ToolbarFragment(), ChangePasswordView {

    /**
     * Null until onCreate; every use goes through ?., so calls made while it is null are skipped.
     */
    var presenter: ChangePasswordPresenterContract? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the presenter exists before any later lifecycle
        // callback; the module receives this fragment as its view.
        presenter = ChangePasswordModule(this, requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_account_management_change_password, container, false)

        setupToolbar(view, R.drawable.ic_close)

        // Without arguments the avatar gets no scope and no user is bound.
        arguments?.let { bindArguments(view, it) }

        // Ties the bottom action's shadow to scrolling of the form.
        view.findViewById<BottomAction>(R.id.bottom_action)
            .setUpScrollListenerForBottomShadow(view.findViewById<NestedScrollView>(R.id.container_scroll))

        view.findViewById<BottomAction>(R.id.bottom_action).setPrimaryActionOnClickListener {
            // Values are read when the button is clicked, in the order current, new, confirmation.
            val changePasswordForm = ChangePasswordRequest(
                view.findViewById<CustomEditText>(R.id.current_password).value,
                view.findViewById<CustomEditText>(R.id.new_password).value,
                view.findViewById<CustomEditText>(R.id.new_password_confirmation).value
            )
            submitForm(changePasswordForm)
            // Runs as soon as submitForm returns, because submitForm only launches the coroutine
            // and does not wait for the presenter.
            hideKeyboard()
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        // Called on every start, so returning to the screen tracks another screen view.
        presenter?.trackScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViews()
    }

    override fun clearViews() = Unit

    private fun bindArguments(view: View, bundle: Bundle) {
        // The avatar gets the view lifecycle scope before bindUser sets its image URL.
        view.findViewById<UserAvatarImageView>(R.id.profile_image).scope = viewLifecycleOwner.lifecycleScope

        // If the "obdeRixUserExtra" parcelable is missing, the name and avatar are left as the
        // layout defines them.
        bundle.getParcelable<ObdeRixUser>("obdeRixUserExtra")?.let { user ->
            bindUser(view, user)
        }
    }

    /**
     * The full name goes both to the name label and to the avatar's text, next to the photo URL as
     * a string.
     */
    private fun bindUser(view: View, user: ObdeRixUser) {
        view.findViewById<AppCompatTextView>(R.id.user_name).text = user.fullName
        view.findViewById<UserAvatarImageView>(R.id.profile_image).imageUrl = user.photoURL.toString()
        view.findViewById<UserAvatarImageView>(R.id.profile_image).text = user.fullName
    }

    private fun submitForm(changePasswordForm: ChangePasswordRequest) {
        // Tracked synchronously on each call, so every retry also counts as a save click.
        presenter?.trackSaveClick()
        // The coroutine belongs to the view lifecycle and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.submitChangePassword(changePasswordForm)
        }
    }

    /**
     * Leaves only the loading overlay visible; hideLoading removes just the overlay, so the form
     * stays hidden until hideErrors shows the container or a feedback state shows the scene.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
    }

    /**
     * Four methods write to new_password (empty, already used, equals current, length); each
     * replaces the field's error text, so the last call wins.
     */
    override fun showNewPasswordEmptyError() {
        view?.findViewById<CustomEditText>(R.id.new_password)?.error =
            getString(R.string.account_management_change_password_empty_password_error_message)
    }

    override fun showCurrentPasswordEmptyError() {
        view?.findViewById<CustomEditText>(R.id.current_password)?.error =
            getString(R.string.account_management_change_password_empty_password_error_message)
    }

    override fun showConfirmationEmptyError() {
        view?.findViewById<CustomEditText>(R.id.new_password_confirmation)?.error =
            getString(R.string.account_management_change_password_empty_password_error_message)
    }

    override fun showConfirmationNotEqualsError() {
        view?.findViewById<CustomEditText>(R.id.new_password_confirmation)?.error =
            getString(R.string.account_management_change_password_password_confirmation_not_equals_error_message)
    }

    override fun showPasswordAlreadyUsedError() {
        view?.findViewById<CustomEditText>(R.id.new_password)?.error =
            getString(R.string.account_management_change_password_password_already_used_error_message)
    }

    override fun showNewPasswordEqualsCurrentError() {
        view?.findViewById<CustomEditText>(R.id.new_password)?.error =
            getString(R.string.account_management_change_password_new_password_equals_current_error_message)
    }

    /**
     * The invalid-password message is shown on the current password field, not the new one.
     */
    override fun showPasswordValidationError() {
        view?.findViewById<CustomEditText>(R.id.current_password)?.error =
            getString(R.string.account_management_change_password_invalid_password_error_message)
    }

    override fun showNewPasswordLengthError() {
        view?.findViewById<CustomEditText>(R.id.new_password)?.error =
            getString(R.string.account_management_change_password_new_password_invalid_length_error_message)
    }

    /**
     * Resets visibility so only the form container shows; error text already set on the fields is
     * left as it is.
     */
    override fun hideErrors() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
    }

    override fun showGenericError(changePasswordForm: ChangePasswordRequest) {
        // The scene is made visible before its content is filled; without a context it stays
        // visible with whatever content it had before.
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
        showErrorFeedback(changePasswordForm)
    }

    override fun showSuccess() {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
        showSuccessFeedback()
    }

    private fun showErrorFeedback(changePasswordForm: ChangePasswordRequest) {
        // getString needs an attached fragment, so all content setup is guarded by a non-null
        // context.
        context?.let { context ->
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)
                ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_error))
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)?.text =
                getString(R.string.family_add_member_error_title)
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)?.text =
                getString(R.string.account_management_change_password_error_message)
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.text =
                getString(R.string.feedback_message_retry_label)
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.visibility =
                View.VISIBLE
            // Retry resubmits the request captured when the error was shown, not the current field
            // contents.
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.setOnClickListener { onRetryClick(changePasswordForm, it) }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.visibility =
                View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.text =
                getString(R.string.feedback_message_cancel_label)
            // Cancel leaves the screen through the activity's back handling.
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.setOnClickListener { onDismissClick(it) }
        }
    }

    private fun onRetryClick(changePasswordForm: ChangePasswordRequest, view: View) {
        submitForm(changePasswordForm)
    }

    /**
     * Only the action button is configured for success; the dismiss view an earlier error showed is
     * hidden.
     */
    private fun showSuccessFeedback() {
        context?.let { context ->
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)
                ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_success))
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)?.text =
                getString(R.string.account_management_change_password_success_title)
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)?.text =
                getString(R.string.account_management_change_password_success_message)
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.text =
                getString(R.string.feedback_message_close_label)
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.visibility =
                View.VISIBLE
            // Replaces any retry listener an earlier error left on the action button.
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.setOnClickListener { onCloseClick(it) }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.visibility = View.GONE
        }
    }

    private fun onCloseClick(view: View) {
        // Close and dismiss both go back through the activity; nothing happens when the fragment
        // is detached.
        activity?.onBackPressed()
    }

    private fun onDismissClick(view: View) {
        activity?.onBackPressed()
    }

    internal fun hideKeyboard() {
        // Uses the window token of this fragment's root view; with no view or no input method
        // service nothing happens.
        view?.let { activity ->
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // Flags 0 hides the keyboard with no extra conditions.
            imm?.hideSoftInputFromWindow(activity.windowToken, 0)
        }
    }
}
