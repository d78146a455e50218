/*
 * Builds the cancel-invite presenter for one view. A Context becomes an AccountServiceProvider,
 * CancelInviteProvider turns that into the cancel service, and FamilyInviteCancelInteractorImpl
 * wraps the service for the presenter.
 */
package factory

import android.content.Context
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinvitecancel.FamilyInviteCancelInteractorImpl
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinvitecancel.FamilyInviteCancelPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinvitecancel.FamilyInviteCancelPresenterContract
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinvitecancel.FamilyInviteCancelView
import family2.CancelInviteProvider

/** The cancel-invite screen's presenter over the cancel-invite service. */
class FamilyInviteCancelPresenterFactory(private val view: FamilyInviteCancelView, private val context: Context) {
    /**
     * Nothing is cached: every call makes a fresh provider chain and presenter, returned only as
     * its contract interface.
     */
    fun create(): FamilyInviteCancelPresenterContract = FamilyInviteCancelPresenter(
        view,
        FamilyInviteCancelInteractorImpl(CancelInviteProvider(AccountServiceProvider(context)).create())
    )
}
