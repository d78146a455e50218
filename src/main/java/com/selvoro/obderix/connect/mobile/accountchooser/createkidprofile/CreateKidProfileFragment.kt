/*
 * Screen for creating a kid profile, built on the shared kid profile form fragment. onCreate
 * builds the presenter through a factory before the base class runs, and onStart reports a screen
 * view. Submitting the form first records a click, then runs the suspending submit in a coroutine
 * tied to the view lifecycle. The presenter answers through CreateKidProfileView, and goBack
 * leaves through the activity's back handling.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.createkidprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.KidProfileFormBaseFragment
import createkid.CreateKidPresenterFactory
import app.profile.validation.ProfileFormValidator
import obderix.connect.ipc.AppIdRes
import resources.StringRes
import kotlinx.coroutines.launch

class CreateKidProfileFragment :
    KidProfileFormBaseFragment(), CreateKidProfileView {

    private val submitButtonLabel = StringRes.create_kid_profile_submit_button_label

    var presenter: CreateKidPresenter? = null

    override fun getPrimaryActionLabel() = submitButtonLabel

    override fun onSubmit(profileForm: ProfileFormValidator) {
        presenter?.trackSubmitClick()
        // Because the coroutine is launched on viewLifecycleOwner, it is cancelled when the
        // fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.submitProfile(profileForm)
        }
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter stays null until this assignment, and the safe calls elsewhere turn any
        // earlier use into a no-op.
        presenter = CreateKidPresenterFactory(
            this,
            requireContext()
        ).create()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = super.onCreateView(inflater, container, savedInstanceState)
        bindTitle(content)
        return content
    }

    override fun onStart() {
        super.onStart()
        presenter?.trackScreenView()
    }

    private fun bindTitle(rootView: View?) {
        // The title is set only if the inflated view holds a view with the title id; otherwise
        // nothing happens.
        rootView
            ?.findViewById<AppCompatTextView?>(AppIdRes.title)
            ?.text = getString(StringRes.create_kid_profile_title)
    }
}
