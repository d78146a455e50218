/*
 * Family management screen. It shows the signed-in user, the family members and products, and an
 * add-member action. The presenter is built in onCreate and given this fragment as its
 * FamilyManagementView. Each onStart launches loadFamilyInfo, and the presenter answers through
 * the show/hide callbacks here, which toggle visibility and fill the lists. Every callback reaches
 * views through the nullable view, so a callback that arrives after the view is destroyed changes
 * nothing. The error scene is filled in once when the view is created and only becomes visible
 * when showError is called.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.family.FamilyMemberAdapter
import app.ui.toolbar.ToolbarFragment
import com.selvoro.obderix.connect.core.model.ObdeRixUser
import com.selvoro.obderix.connect.core.view.components.HtmlTextView
import com.selvoro.obderix.connect.core.view.components.UserAvatarImageView
import obderix.connect.ipc.AppDrawableRes
import obderix.connect.ipc.AppIdRes
import obderix.connect.ipc.FamilyManagementResources
import obderix.connect.ipc.LayoutIds
import com.selvoro.obderix.connect.ipc.StringIds
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.list.FamilyProductListAdapter
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import com.selvoro.obderix.connect.mobile.components.BottomAction
import res.ColorResources
import factory.FamilyManagementPresenterFactory
import kotlinx.coroutines.launch

class FamilyManagementFragment : ToolbarFragment(), FamilyManagementView {
    /**
     * Set in onCreate; every use goes through ?. so nothing happens if it is still null.
     */
    var presenter: FamilyManagementActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setMenuVisibility(true)
        // Built before super.onCreate, so the presenter already exists for anything that runs
        // during or after the base onCreate.
        presenter = FamilyManagementPresenterFactory(this, requireActivity()).create()

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is ignored; this fragment inflates its own layout and passes it to
        // setupToolbar.
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(
            LayoutIds.fragment_family_management,
            container,
            false
        ).also { view ->
            setupToolbar(view, AppDrawableRes.ic_arrow_back)
            // Without arguments, neither the avatar scope nor the user header is set.
            arguments?.let { loadUser(view, it) }
            // Links the bottom action's shadow to scrolling of container_scroll.
            view.findViewById<BottomAction>(AppIdRes.bottom_action)
                .setUpScrollListenerForBottomShadow(view.findViewById<NestedScrollView>(AppIdRes.container_scroll))
            view.findViewById<BottomAction>(AppIdRes.bottom_action)
                .setPrimaryActionOnClickListener {
                    // Tracking is recorded before navigation starts.
                    presenter?.trackAddMember()
                    findNavController()
                        .navigate(AppIdRes.action_fragment_family_management_to_fragment_family_add_member)
                }
            // Only prepares the error scene's content and handlers; its visibility is set by
            // showLoading and showError.
            showFeedbackError(view)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in the view lifecycle scope, so the load is cancelled when the view is destroyed.
        // It runs on every onStart, so returning to the screen reloads the family data.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.loadFamilyInfo()
        }

        // Called without waiting for the launched load to complete.
        presenter?.trackScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun showLoading() {
        // Hiding the error scene here means a retry swaps the error for the spinner.
        view?.findViewById<RelativeLayout>(AppIdRes.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(AppIdRes.container)?.visibility = View.GONE
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(AppIdRes.loading)?.visibility = View.GONE
        // The error scene is not touched here; only showError makes it visible.
        view?.findViewById<ConstraintLayout>(AppIdRes.container)?.visibility = View.VISIBLE
    }

    override fun showMembers(members: List<FamilyMemberItem>) {
        view?.findViewById<LinearLayout>(AppIdRes.members_content)?.visibility = View.VISIBLE
        val list = view?.findViewById<RecyclerView>(AppIdRes.members_list)
        // A new adapter is set on each call, replacing the previous list instead of updating it.
        list?.adapter = FamilyMemberAdapter(members, viewLifecycleOwner.lifecycleScope)
        list?.layoutManager = LinearLayoutManager(list?.context)
    }

    override fun showEmptyProducts(products: List<FamilyProductListItem>) {
        view?.findViewById<LinearLayout>(AppIdRes.products_content)?.visibility = View.VISIBLE
        val list = view?.findViewById<RecyclerView>(AppIdRes.products_list)
        list?.adapter =
            FamilyProductListAdapter(
                ArrayList<FamilyProductListItem>(products),
                viewLifecycleOwner.lifecycleScope
            )
        list?.layoutManager = LinearLayoutManager(list?.context)
    }

    override fun showMemberProducts(
        products: List<FamilyProductListItem>
    ) {
        // Only installs the click handler. The list captured at the time of the call is what gets
        // navigated with, and a later call replaces it.
        view?.findViewById<AppCompatTextView>(AppIdRes.products_link)?.setOnClickListener {
            presenter?.trackShowProducts()
            navigateToProducts(products)
        }
    }

    override fun showAddMemberDisabled() {
        view?.findViewById<BottomAction>(AppIdRes.bottom_action)?.disablePrimaryAction()
        // The second-action text is overwritten if showRemainingSpotsCount is called afterwards,
        // and the reverse also holds.
        view?.findViewById<BottomAction>(AppIdRes.bottom_action)?.setSecondActionText(getString(StringIds.family_management_family_complete))
    }

    override fun showRemainingSpotsCount(remainingSpots: Int) {
        view?.findViewById<BottomAction>(AppIdRes.bottom_action)?.setSecondActionText(
            resources.getQuantityString(
                FamilyManagementResources.family_management_remaining_spots,
                remainingSpots,
                remainingSpots
            )
        )
    }

    override fun showMaxSize(maxSize: Int) {
        // maxSize is formatted into the string, and the result is rendered as HTML by
        // HtmlTextView.
        view?.findViewById<HtmlTextView>(AppIdRes.subtitle)?.htmlText =
            getString(
                StringIds.family_management_text,
                maxSize
            )
    }

    override fun showNoMembers() {
        view?.findViewById<AppCompatTextView>(AppIdRes.title)?.text =
            getString(StringIds.family_management_without_members_title)
    }

    override fun showMemberSection() {
        view?.findViewById<AppCompatTextView>(AppIdRes.title)?.text =
            getString(StringIds.family_management_title)
    }

    override fun showError() {
        // Only shows the scene; loading and content visibility stay as the last calls left them.
        view?.findViewById<View>(AppIdRes.feedback_scene)?.visibility = View.VISIBLE
    }

    override fun clearViews() {}

    private fun bindUser(view: View, user: ObdeRixUser) {
        view.findViewById<AppCompatTextView>(AppIdRes.user_name).text = user.fullName
        // The avatar receives both the photo URL and the full name.
        view.findViewById<UserAvatarImageView>(AppIdRes.profile_image).imageUrl = user.photoURL.toString()
        view.findViewById<UserAvatarImageView>(AppIdRes.profile_image).text = user.fullName
    }

    private fun loadUser(view: View, arguments: Bundle) {
        // The scope is set before bindUser sets imageUrl, so the avatar has a lifecycle scope
        // for loading.
        view.findViewById<UserAvatarImageView>(AppIdRes.profile_image).scope = viewLifecycleOwner.lifecycleScope

        // If the key is absent, the header stays unbound. The caller must store the user under
        // this exact key.
        arguments.getParcelable<ObdeRixUser>("obdeRixUserExtra")?.apply {
            bindUser(view, this)
        }
    }

    private fun showFeedbackError(view: View) {
        // Skipped when the fragment has no context, leaving the error scene with its layout
        // defaults.
        context?.let { context ->

            view.findViewById<ImageView>(AppIdRes.feedback_scene_icon).setImageDrawable(
                ColorResources.getDrawable(
                    context,
                    AppDrawableRes.ic_feedback_error
                )
            )
            view.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_title).text =
                getString(StringIds.account_management_sessions_feedback_error_title)
            view.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_message).text =
                getString(StringIds.account_management_sessions_feedback_error_message)
            view.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action).visibility =
                View.VISIBLE
            view.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action).text =
                getString(StringIds.feedback_message_retry_label)

            view.findViewById<AppCompatButton>(AppIdRes.feedback_scene_action)
                .setOnClickListener {
                    // Retry calls onStart directly, which runs super.onStart, launches
                    // loadFamilyInfo again and calls trackScreenView again.
                    onStart()
                }

            view.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss).visibility =
                View.VISIBLE
            view.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss).text =
                getString(StringIds.feedback_message_cancel_label)

            view.findViewById<AppCompatTextView>(AppIdRes.feedback_scene_dismiss)
                .setOnClickListener {
                    // Dismiss delegates to the activity's back handling to leave the screen.
                    activity?.onBackPressed()
                }
        }
    }

    private fun navigateToProducts(
        memberProducts: List<FamilyProductListItem>
    ) {
        val arguments = Bundle()
        // putParcelableArrayList needs an ArrayList, so the list is copied into one. The
        // destination reads it under "familyProductsExtra".
        arguments.putParcelableArrayList("familyProductsExtra", ArrayList(memberProducts))

        val action = AppIdRes.action_fragment_family_management_to_fragment_family_owner_products
        findNavController().navigate(action, arguments)
    }
}
