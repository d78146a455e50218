/*
 * Wires the create-kid screen in one chain. An account service provider built from the context
 * feeds CreateKidServiceFactory, that factory's service backs the interactor, and the presenter
 * joins the interactor with the given view.
 */
package createkid

import android.content.Context
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.mobile.accountchooser.createkidprofile.CreateKidPresenter
import com.selvoro.obderix.connect.mobile.accountchooser.createkidprofile.CreateKidProfileInteractorImpl
import com.selvoro.obderix.connect.mobile.accountchooser.createkidprofile.CreateKidProfilePresenter
import com.selvoro.obderix.connect.mobile.accountchooser.createkidprofile.CreateKidProfileView
import kids.createkid.CreateKidServiceFactory

/** Builds the create-kid screen's presenter over the kids service of the signed-in account. */
class CreateKidPresenterFactory(private val view: CreateKidProfileView, private val context: Context) {

    /**
     * Each call builds a new presenter along with a new chain of collaborators; nothing is cached
     * between calls.
     */
    fun create(): CreateKidPresenter = CreateKidProfilePresenter(
        view,
        CreateKidProfileInteractorImpl(CreateKidServiceFactory(AccountServiceProvider(context)).create())
    )
}
