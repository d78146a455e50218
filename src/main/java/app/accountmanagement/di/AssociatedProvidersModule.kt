/*
 * Assembles the associated-providers screen by building a service from the context, wrapping it in
 * an interactor and handing that with the view to the presenter.
 */
package app.accountmanagement.di

import android.content.Context
import app.account.providers.AssociatedProvidersServiceFactory
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders.AssociatedProvidersInteractor
import com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders.AssociatedProvidersInteractorImpl
import com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders.AssociatedProvidersPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders.AssociatedProvidersPresenterContract
import com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders.AssociatedProvidersView

class AssociatedProvidersModule(val view: AssociatedProvidersView, val context: Context) {

    /**
     * Evaluated once at construction, so the presenter keeps the interactor made at that moment;
     * context is already set since it is a constructor property.
     */
    val presenter: AssociatedProvidersPresenterContract =
        AssociatedProvidersPresenter(
            view,
            createInteractor()
        )

    fun createInteractor(): AssociatedProvidersInteractor {
        // Nothing is cached; every call builds a fresh provider and service.
        return AssociatedProvidersInteractorImpl(
            AssociatedProvidersServiceFactory(AccountServiceProvider(context))
                .createService()
        )
    }
}
