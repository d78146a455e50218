/*
 * Builds the shared kid profile form view and wires its bottom bar so that each primary tap reads
 * the nickname, birth month and gender fields into a ProfileFormValidator and hands it to the
 * subclass's onSubmit. Subclasses supply the button label and the submit handling, and fill the
 * fields through fillForm once the view exists. Field errors, the loading overlay and the feedback
 * scene are set by looking views up in the current view, so each of these calls does nothing when
 * the fragment has no view. The feedback scene stays visible until its action hides it.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.base.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.profile.validation.ProfileFormValidator
import app.ui.toolbar.ToolbarFragment
import com.selvoro.obderix.connect.mobile.R
import com.selvoro.obderix.connect.mobile.components.BottomAction
import com.selvoro.obderix.connect.mobile.components.CustomEditText
import com.selvoro.obderix.connect.mobile.components.CustomSpinner

/**
 * The kid profile form (nickname, birth month "MM/yyyy", gender) that the create and edit screens
 * share: the primary action hands the typed form to [onSubmit]; the field errors, loading and the
 * retry after a failed save are shown here.
 */
abstract class KidProfileFormBaseFragment : ToolbarFragment() {

    /**
     * String resource id for the primary button, read once while the view is built.
     */
    abstract fun getPrimaryActionLabel(): Int

    abstract fun onSubmit(profileForm: ProfileFormValidator)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_kid_profile_form, container, false)
        setupToolbar(view, R.drawable.ic_arrow_back)
        // The mask has two positions, a slash and four positions, the same shape as the "MM/yyyy"
        // text that fillForm puts here.
        view.findViewById<CustomEditText>(R.id.birthdate).mask = "##/####"
        view.findViewById<BottomAction>(R.id.bottom_action).apply {
            setUpScrollListenerForBottomShadow(view.findViewById<NestedScrollView>(R.id.container_scroll))
            setPrimaryActionText(getString(getPrimaryActionLabel()))
            // The form is read when the button is tapped, so it holds what the fields show at that
            // moment.
            setPrimaryActionOnClickListener { onSubmit(readForm(view)) }
        }
        return view
    }

    override fun clearViews() = Unit

    private fun readForm(view: View) = ProfileFormValidator(
        view.findViewById<CustomEditText>(R.id.nickname).value,
        view.findViewById<CustomEditText>(R.id.birthdate).value,
        view.findViewById<CustomSpinner>(R.id.gender).value
    )

    /** Puts a kid's nickname, birth month ("MM/yyyy") and gender label in the form. */
    protected fun fillForm(nickname: String, birthMonth: String, genderLabel: String) {
        // Each setter is skipped when the view is gone, so calling this before onCreateView
        // changes nothing.
        view?.findViewById<CustomEditText>(R.id.nickname)?.value = nickname
        view?.findViewById<CustomEditText>(R.id.birthdate)?.value = birthMonth
        view?.findViewById<CustomSpinner>(R.id.gender)?.value = genderLabel
    }

    fun showLoading() = show(R.id.loading, View.VISIBLE)

    fun hideLoading() = show(R.id.loading, View.GONE)

    fun showNicknameLengthError() = fieldError(R.id.nickname, R.string.kid_profile_form_nickname_length_error)

    fun showNicknameContentError() = fieldError(R.id.nickname, R.string.kid_profile_form_nickname_content_error)

    fun showKidAgeError() = fieldError(R.id.birthdate, R.string.kid_profile_form_kid_age_error)

    fun showBirthdateError() = fieldError(R.id.birthdate, R.string.kid_profile_form_birthdate_error)

    /**
     * The gender field is a CustomSpinner, so it cannot go through fieldError, which looks up a
     * CustomEditText.
     */
    fun showGenderError() {
        view?.findViewById<CustomSpinner>(R.id.gender)?.error = getString(R.string.kid_profile_form_gender_error)
    }

    /** The save failed: the feedback scene offers to send the same form again. */
    fun retrySubmit(profileForm: ProfileFormValidator) {
        // The retry action hides the scene and sends the form object captured here, not a fresh
        // read of the fields.
        showFeedback(R.drawable.ic_feedback_error, R.string.family_add_member_error_title, R.string.kid_profile_form_error_message, R.string.feedback_message_retry_label) {
            show(R.id.feedback_scene, View.GONE)
            onSubmit(profileForm)
        }
    }

    protected fun showFeedback(icon: Int, title: Int, message: Int?, action: Int, onAction: () -> Unit) {
        val view = view ?: return
        view.findViewById<ImageView>(R.id.feedback_scene_icon).setImageDrawable(ContextCompat.getDrawable(view.context, icon))
        view.findViewById<AppCompatTextView>(R.id.feedback_scene_title).text = getString(title)
        // A null message leaves the message text empty rather than keeping an earlier one.
        view.findViewById<AppCompatTextView>(R.id.feedback_scene_message).text = message?.let { getString(it) }.orEmpty()
        view.findViewById<AppCompatButton>(R.id.feedback_scene_action).apply {
            text = getString(action)
            setOnClickListener { onAction() }
        }
        show(R.id.feedback_scene, View.VISIBLE)
    }

    private fun fieldError(field: Int, message: Int) {
        view?.findViewById<CustomEditText>(field)?.error = getString(message)
    }

    private fun show(id: Int, visibility: Int) {
        view?.findViewById<View>(id)?.visibility = visibility
    }
}
