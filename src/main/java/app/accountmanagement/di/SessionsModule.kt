/*
 * Builds the sessions screen, whose interactor takes two services, one from SessionsServiceFactory
 * and one from DeleteAllSessionsServiceFactory, each made from the context.
 */
package app.accountmanagement.di

import android.content.Context
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.accountManagement.sessions.DeleteAllSessionsServiceFactory
import com.selvoro.obderix.connect.accountManagement.sessions.SessionsServiceFactory
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.SessionsContract
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.SessionsInteractor
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.SessionsPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.SessionsUseCase
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.SessionsView

class SessionsModule(val view: SessionsView, val context: Context) {

    val presenter: SessionsContract =
        SessionsPresenter(view, createInteractor())

    fun createInteractor(): SessionsUseCase {
        // Argument order matters: the sessions service comes first and the delete-all service
        // second; each gets its own AccountServiceProvider created from the same context.
        return SessionsInteractor(
            SessionsServiceFactory(AccountServiceProvider(context))
                .createService(),
            DeleteAllSessionsServiceFactory(AccountServiceProvider(context))
                .createService()
        )
    }

}
