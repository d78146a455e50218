/*
 * Builds the member-removal presenter over two services, removal and removal validation. Each
 * comes from its own provider over its own AccountServiceProvider made from the Context. The
 * interactor gets both services and the presenter gets the interactor with the view.
 */
package injection

import android.content.Context
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymemberremoval.FamilyMemberRemovalContract
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymemberremoval.FamilyMemberRemovalInteractorImpl
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymemberremoval.FamilyMemberRemovalPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymemberremoval.FamilyMemberRemovalView
import family2.RemoveFamilyMemberServiceProvider
import family2.RemoveFamilyMemberValidationServiceProvider

/** The member-removal screen's presenter over the validation and removal services. */
internal class FamilyMemberRemovalPresenterFactory(private val view: FamilyMemberRemovalView, private val context: Context) {
    /**
     * The removal service is the interactor's first argument and the validation service its
     * second. Each call creates a new presenter and new services.
     */
    fun create(): FamilyMemberRemovalContract = FamilyMemberRemovalPresenter(
        view,
        FamilyMemberRemovalInteractorImpl(
            RemoveFamilyMemberServiceProvider(AccountServiceProvider(context)).createRemoveMemberService(),
            RemoveFamilyMemberValidationServiceProvider(AccountServiceProvider(context)).createRemoveMemberValidationService()
        )
    )
}
