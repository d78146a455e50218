/*
 * Edits one kid. The form is filled from the kid in the arguments. A submit is tracked and then
 * passed, with the kid's obderix, to the presenter. The second bottom action deletes the kid
 * through the delete service. Both the submit and the delete run in the view's lifecycle scope, so
 * they are cancelled with the view. A successful edit ends in showSuccess, whose close action goes
 * back.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.editkidprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.kids.UpdateKidServiceFactory
import app.profile.validation.ProfileFormValidator
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.kids.deletekidservice.dto.DeleteKidRequest
import com.selvoro.obderix.connect.mobile.R
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.KidProfileFormBaseFragment
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.Gender
import com.selvoro.obderix.connect.mobile.accountchooser.base.grid.model.ProfileGridItemKid
import com.selvoro.obderix.connect.mobile.components.BottomAction
import kids.delete.DeleteKidServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Edits the kid of the "kidProfileExtra" argument (a ProfileGridItemKid); its second action deletes the kid. */
internal class EditKidProfileFragment : KidProfileFormBaseFragment(), EditKidProfileView {

    private var presenter: EditKidProfileActions? = null

    /**
     * Read from the arguments on every use; a missing argument throws.
     */
    private val kid: ProfileGridItemKid get() = requireArguments().getParcelable(KID_EXTRA)!!

    override fun getPrimaryActionLabel() = R.string.edit_kid_profile_submit_button_label

    override fun onSubmit(profileForm: ProfileFormValidator) {
        presenter?.trackSubmitProfileEdition()
        viewLifecycleOwner.lifecycleScope.launch { presenter?.submitProfileEdition(kid.obderix, profileForm) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is made before super.onCreate, so it exists for anything the base class
        // runs there.
        val service = UpdateKidServiceFactory(AccountServiceProvider(requireContext())).createService()
        presenter = EditKidProfilePresenter(this, UpdateKidInteractor(service))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = super.onCreateView(inflater, container, savedInstanceState)
        content?.findViewById<AppCompatTextView>(R.id.title)?.text = getString(R.string.edit_kid_profile_title)
        content?.findViewById<BottomAction>(R.id.bottom_action)?.apply {
            setSecondActionText(getString(R.string.edit_kid_profile_delete_label))
            setSecondActionOnClickListener { deleteKid() }
        }
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid keeps the birth month as "yyyy-MM"; the form takes "MM/yyyy".
        val (year, month) = kid.birthdate.split('-') + listOf("", "")
        // Padding the split with two empty strings lets the destructuring work on any input. For
        // example, "2015-03" gives year 2015 and month 03, so the form gets "03/2015", while an
        // empty birthdate gives "/". An unknown gender value becomes an empty label.
        fillForm(kid.name, "$month/$year", Gender.labelForValue(kid.gender).orEmpty())
    }

    override fun onStart() {
        super.onStart()
        presenter?.trackScreenView()
    }

    override fun showSuccess() = showFeedback(
        R.drawable.ic_feedback_success, R.string.edit_kid_profile_success_title, null, R.string.feedback_message_close_label
    ) { activity?.onBackPressed() }

    /**
     * Each call, including each retry, is tracked and builds a new delete service.
     */
    private fun deleteKid() {
        presenter?.trackDeleteKidProfile()
        val service = DeleteKidServiceProvider(AccountServiceProvider(requireContext())).createService()
        viewLifecycleOwner.lifecycleScope.launch {
            showLoading()
            try {
                // The request runs on the IO dispatcher; loading and the feedback are shown back
                // on the scope's thread.
                withContext(Dispatchers.IO) { service.deleteKid(DeleteKidRequest(kid.obderix)) }
                hideLoading()
                activity?.onBackPressed()
            } catch (e: Exception) {
                hideLoading()
                showFeedback(R.drawable.ic_feedback_error, R.string.family_add_member_error_title, R.string.kid_profile_form_error_message, R.string.feedback_message_retry_label) {
                    // The scene is hidden directly because the base class's show helper is
                    // private; the retry then starts over with loading shown.
                    view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
                    deleteKid()
                }
            }
        }
    }

    companion object {
        const val KID_EXTRA = "kidProfileExtra"
    }
}
