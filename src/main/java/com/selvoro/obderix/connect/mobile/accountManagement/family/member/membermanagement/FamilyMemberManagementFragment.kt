/*
 * Member-side family screen. It puts the user from the "obdeRixUserExtra" argument in the header,
 * and on each start hands that user's e-mail to the presenter. The presenter answers through the
 * view methods: loading, error, owner title, shared product list and leave text. All updates go
 * through view?, so calls that arrive when there is no view are dropped.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.toolbar.ToolbarFragment
import com.selvoro.obderix.connect.core.model.ObdeRixUser
import com.selvoro.obderix.connect.core.view.components.UserAvatarImageView
import com.selvoro.obderix.connect.mobile.R
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveInfo
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.model.FamilyOwner
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.list.FamilyProductListAdapter
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import factory.FamilyMemberManagementPresenterFactory
import kotlinx.coroutines.launch

/** The family screen of a member: the owner, the products the family shares and whether the member may leave. */
class FamilyMemberManagementFragment : ToolbarFragment(), FamilyMemberManagementView {

    private var presenter: FamilyMemberManagementPresenterContract? = null

    /**
     * The user is read from the arguments on every access. It is null when there are no arguments
     * or no entry under that key.
     */
    private val user: ObdeRixUser? get() = arguments?.getParcelable("obdeRixUserExtra")

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is created before super.onCreate.
        presenter = FamilyMemberManagementPresenterFactory(this, requireActivity()).create()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_family_member_management, container, false).also { view ->
            setupToolbar(view, R.drawable.ic_arrow_back)
            // viewLifecycleOwner can already be used inside onCreateView, so the avatar gets the
            // view's scope here.
            view.findViewById<UserAvatarImageView>(R.id.profile_image).scope = viewLifecycleOwner.lifecycleScope
            // With no user, the name and avatar keep whatever the layout gives them.
            user?.let {
                view.findViewById<TextView>(R.id.user_name).text = it.fullName
                // A null fullName gives the avatar "".
                view.findViewById<UserAvatarImageView>(R.id.profile_image).text = it.fullName.orEmpty()
            }
        }

    override fun onStart() {
        super.onStart()
        // The e-mail is "" when there is no user or the user has no e-mail. The call is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { presenter?.onEmailSubmitted(user?.email.orEmpty()) }
        presenter?.trackScreenView()
    }

    override fun showLoading() = show(R.id.loading, View.VISIBLE)

    override fun hideLoading() = show(R.id.loading, View.GONE)

    override fun showError() = show(R.id.feedback_scene, View.VISIBLE)

    override fun showOwner(owner: FamilyOwner) {
        view?.findViewById<TextView>(R.id.title)?.text = getString(R.string.family_member_owner_text, owner.name)
    }

    override fun showProducts(ownerName: String, products: List<FamilyProductListItem>) {
        view?.findViewById<TextView>(R.id.products_title)?.text = getString(R.string.family_member_products_text, ownerName)
        view?.findViewById<RecyclerView>(R.id.products_list)?.apply {
            // The list is copied into an ArrayList because the adapter asks for one. Each call
            // sets a new adapter.
            adapter = FamilyProductListAdapter(ArrayList(products), viewLifecycleOwner.lifecycleScope)
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun showLeaveInfo(familyMemberLeaveInfo: FamilyMemberLeaveInfo) {
        // canLeave selects between two texts. Both take the member's e-mail first and the owner's
        // name second, for example ("a@x", "Ana").
        val text = if (familyMemberLeaveInfo.validation.canLeave) R.string.family_member_leave_text else R.string.family_member_leave_blocked_text
        view?.findViewById<TextView>(R.id.leave_text)?.text = getString(text, familyMemberLeaveInfo.userMail, familyMemberLeaveInfo.owner.name)
    }

    private fun show(id: Int, visibility: Int) {
        view?.findViewById<View>(id)?.visibility = visibility
    }
}
