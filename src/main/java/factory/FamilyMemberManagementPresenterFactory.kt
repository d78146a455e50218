/*
 * Builds the family member presenter over two services, member info and leave validation, both
 * built from the same Context. The interactor receives both and the presenter receives the
 * interactor with the view.
 */
package factory

import android.content.Context
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement.FamilyMemberManagementInteractorImpl
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement.FamilyMemberManagementPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement.FamilyMemberManagementPresenterContract
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement.FamilyMemberManagementView
import family2.FamilyLeaveValidationService
import family2.FamilyMemberInfoService

/** The family member screen's presenter over the member-info and leave-validation services. */
internal class FamilyMemberManagementPresenterFactory(private val view: FamilyMemberManagementView, private val context: Context) {
    /**
     * AccountServiceProvider(context).create() runs once for each service, so each gets the result
     * of its own provider and call. Member info is the first argument and leave validation the
     * second.
     */
    fun create(): FamilyMemberManagementPresenterContract = FamilyMemberManagementPresenter(
        view,
        FamilyMemberManagementInteractorImpl(
            FamilyMemberInfoService(AccountServiceProvider(context).create()),
            FamilyLeaveValidationService(AccountServiceProvider(context).create())
        )
    )
}
