/*
 * Builds the resend-invite presenter. ResendInviteProvider turns an AccountServiceProvider made
 * from the Context into the resend service. InviteResendAdapter wraps that service for
 * FamilyInviteResendPresenter.
 */
package factory

import android.content.Context
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinviteresend.FamilyInviteResendPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinviteresend.InviteResendAdapter
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinviteresend.InviteResendHandler
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinviteresend.InviteResendView
import family2.ResendInviteProvider

/** The resend-invite screen's presenter over the resend-invite service. */
class PresenterFactory(private val view: InviteResendView, private val context: Context) {
    /**
     * The result is typed as InviteResendHandler. A new presenter and service chain is made on
     * every call.
     */
    fun create(): InviteResendHandler = FamilyInviteResendPresenter(
        view,
        InviteResendAdapter(ResendInviteProvider(AccountServiceProvider(context)).create())
    )
}
