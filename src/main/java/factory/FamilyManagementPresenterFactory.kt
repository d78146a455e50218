/*
 * Builds the family owner presenter. The Context feeds AccountServiceProvider,
 * FamilyOwnerInfoFetcherProvider creates the owner-info service from it, and
 * FamilyManagementInteractorImpl wraps that service for the presenter, which also gets the view.
 */
package factory

import android.content.Context
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymanagement.FamilyManagementActions
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymanagement.FamilyManagementInteractorImpl
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymanagement.FamilyManagementPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymanagement.FamilyManagementView
import family2.FamilyOwnerInfoFetcherProvider

/** The family owner screen's presenter over the owner-info service. */
class FamilyManagementPresenterFactory(private val view: FamilyManagementView, private val context: Context) {
    /**
     * Callers see only FamilyManagementActions; each call constructs the whole chain again.
     */
    fun create(): FamilyManagementActions = FamilyManagementPresenter(
        view,
        FamilyManagementInteractorImpl(FamilyOwnerInfoFetcherProvider(AccountServiceProvider(context)).create())
    )
}
