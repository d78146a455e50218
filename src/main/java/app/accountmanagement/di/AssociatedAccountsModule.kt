/*
 * Wires the associated-accounts screen: a service built from the context feeds an interactor,
 * which the presenter receives together with the view.
 */
package app.accountmanagement.di

import android.content.Context
import app.accountmanagement.AssociatedAccountsServiceFactory
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts.AssociatedAccountsInteractor
import com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts.AssociatedAccountsInteractorImpl
import com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts.AssociatedAccountsPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts.AssociatedAccountsPresenterContract
import com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts.AssociatedAccountsView

class AssociatedAccountsModule(val view: AssociatedAccountsView, val context: Context) {

    /**
     * Built during construction; createInteractor can read context here because constructor
     * properties are assigned before this initializer runs.
     */
    val presenter: AssociatedAccountsPresenterContract =
        AssociatedAccountsPresenter(view, createInteractor())

    fun createInteractor(): AssociatedAccountsInteractor {
        // Each call makes a new AccountServiceProvider, factory and service, so calling it again
        // yields a separate interactor.
        return AssociatedAccountsInteractorImpl(
            AssociatedAccountsServiceFactory(AccountServiceProvider(context))
                .createService()
        )
    }

}
