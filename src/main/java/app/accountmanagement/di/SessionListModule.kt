/*
 * Wires the session list screen, whose presenter receives a session deleter rather than a general
 * interactor, backed by a delete-session service made from the context.
 */
package app.accountmanagement.di

import android.content.Context
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.accountManagement.sessions.DeleteSessionServiceFactory
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list.SessionDeleter
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list.SessionDeleterImpl
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list.SessionListPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list.SessionListPresenterContract
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list.SessionListView

class SessionListModule(val view: SessionListView, val context: Context) {

    val presenter: SessionListPresenterContract =
        SessionListPresenter(view, createInteractor())

    /**
     * Each call builds a new AccountServiceProvider and delete-session service, while the
     * presenter keeps only the one made at construction.
     */
    fun createInteractor(): SessionDeleter {
        return SessionDeleterImpl(
            DeleteSessionServiceFactory(AccountServiceProvider(context))
                .createService()
        )
    }
}
