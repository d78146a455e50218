/*
 * Builds the add-member presenter from the screen's view and a Context. The Context only feeds
 * AccountServiceProvider, which SendFamilyInviteServiceProvider uses to make the send-invite
 * service. FamilyInviteInteractorImpl wraps that service before it reaches the presenter.
 */
package factory

import android.content.Context
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyaddmember.FamilyAddMemberActions
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyaddmember.FamilyAddMemberPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyaddmember.FamilyAddMemberView
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyaddmember.FamilyInviteInteractorImpl
import family2.SendFamilyInviteServiceProvider

/** The add-member screen's presenter over the send-invite service. */
class FamilyAddMemberPresenterFactory(private val view: FamilyAddMemberView, private val context: Context) {
    /**
     * Each call builds a new presenter, interactor, service and provider, so two calls give two
     * independent chains.
     */
    fun create(): FamilyAddMemberActions = FamilyAddMemberPresenter(
        view,
        FamilyInviteInteractorImpl(SendFamilyInviteServiceProvider(AccountServiceProvider(context)).createSendInviteService())
    )
}
