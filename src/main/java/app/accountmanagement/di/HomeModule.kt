/*
 * Assembles the home screen, where the interactor is FetchAccountInfoInteractor over a service
 * made by HomeServiceFactory from the context.
 */
package app.accountmanagement.di

import android.content.Context
import app.accountmanagement.home.HomeServiceFactory
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.mobile.accountManagement.home.FetchAccountInfoInteractor
import com.selvoro.obderix.connect.mobile.accountManagement.home.HomeContract
import com.selvoro.obderix.connect.mobile.accountManagement.home.HomeInteractor
import com.selvoro.obderix.connect.mobile.accountManagement.home.HomePresenter
import com.selvoro.obderix.connect.mobile.accountManagement.home.HomeView

class HomeModule(val view: HomeView, val context: Context) {

    /**
     * Created at construction, after view and context are assigned, so the presenter holds this
     * one interactor for the module's life.
     */
    val presenter: HomeContract = HomePresenter(view, createInteractor())

    fun createInteractor(): HomeInteractor {
        return FetchAccountInfoInteractor(
            HomeServiceFactory(AccountServiceProvider(context))
                .createService()
        )
    }
}
