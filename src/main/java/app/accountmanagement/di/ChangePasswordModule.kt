/*
 * Builds the change-password presenter from the view and an interactor whose service comes from a
 * factory fed with an account service provider for the context.
 */
package app.accountmanagement.di

import android.content.Context
import app.accountmanagement.changePassword.ChangePasswordServiceFactory
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.ChangePasswordInteractor
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.ChangePasswordInteractorImpl
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.ChangePasswordPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.ChangePasswordPresenterContract
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.ChangePasswordView

/**
 * Internal, so only this module can create it; the presenter is fixed at construction, and its
 * initializer invokes createInteractor once.
 */
internal class ChangePasswordModule(val view: ChangePasswordView, val context: Context) {

    val presenter: ChangePasswordPresenterContract =
        ChangePasswordPresenter(view, createInteractor())

    fun createInteractor(): ChangePasswordInteractor {
        return ChangePasswordInteractorImpl(
            ChangePasswordServiceFactory(AccountServiceProvider(context)).createService()
        )
    }

}
