/*
 * Bottom-sheet menu for one family member, built from the member passed in its arguments. In
 * onViewCreated the fragment hands that member to its presenter. The presenter calls back either
 * showMemberMenuOptions or showPendingInviteMenuOptions, plus setTitle. Each option sends an
 * analytics hit and then navigates on, forwarding the same arguments bundle so the next screen
 * receives the same member.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymembermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import obderix.connect.ipc.AppDrawableRes
import obderix.connect.ipc.AppIdRes
import com.selvoro.obderix.connect.ipc.AppStringRes
import obderix.connect.ipc.LayoutIds
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FamilyMemberMenuDialogFragment : BottomSheetDialogFragment(), FamilyMemberMenuView {
    /**
     * Created in onCreate and stays null before then, so the menu click handlers use safe calls on
     * it.
     */
    var presenter: FamilyMemberMenuPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = FamilyMemberMenuPresenterImpl(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned view is always the inflated menu layout. The result of super is only the
        // receiver of run and is not returned.
        return super.onCreateView(inflater, container, savedInstanceState).run {
            inflater.inflate(LayoutIds.dialog_fragment_family_member_menu, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs only after the view exists, because setTitle and setMenuItems look up child
        // views through view. If the arguments or the "familyMemberExtra" entry are missing, the
        // presenter is never called and the menu stays empty with no title.
        arguments?.run {
            getParcelable<FamilyMemberItem>("familyMemberExtra")?.let {
                presenter?.loadMember(it)
            }
        }
    }

    /**
     * An active member gets a single option, removal. Its click forwards the current arguments to
     * the removal screen.
     */
    override fun showMemberMenuOptions() {
        setMenuItems(
            listOf(
                FamilyMemberMenuItem(
                    iconRes = AppDrawableRes.ic_delete,
                    textRes = getString(AppStringRes.family_member_removal_menu_label),
                    onClick = {
                        presenter?.trackRemoveMember()
                        findNavController().navigate(
                            AppIdRes.action_dialog_fragment_family_member_menu_to_fragment_family_member_removal,
                            arguments
                        )
                    }
                )
            )
        )
    }

    /**
     * A pending invite gets two options, resend and cancel. Both forward the current arguments to
     * their own destination.
     */
    override fun showPendingInviteMenuOptions() {
        setMenuItems(
            listOf(
                FamilyMemberMenuItem(
                    iconRes = AppDrawableRes.ic_resend_invite,
                    textRes = getString(AppStringRes.family_resend_invite_menu_label),
                    onClick = {
                        presenter?.trackResendInvite()
                        findNavController().navigate(
                            AppIdRes.action_dialog_fragment_family_member_menu_to_fragment_family_invite_resend,
                            arguments
                        )
                    }
                ),
                FamilyMemberMenuItem(
                    iconRes = AppDrawableRes.ic_close,
                    textRes = getString(AppStringRes.family_invite_cancel_menu_label),
                    onClick = {
                        presenter?.trackCancelInvite()
                        findNavController().navigate(
                            AppIdRes.action_dialog_fragment_family_member_menu_to_fragment_family_invite_cancel,
                            arguments
                        )
                    }
                )
            )
        )
    }

    /**
     * Does nothing when the fragment has no view. A null title clears the text.
     */
    override fun setTitle(title: String?) {
        view?.findViewById<AppCompatTextView>(AppIdRes.title)?.text = title
    }

    /**
     * A new adapter and layout manager are installed on every call, replacing any earlier list.
     * Nothing happens when the view or the RecyclerView is missing.
     */
    private fun setMenuItems(list: List<FamilyMemberMenuItem>) {
        view?.findViewById<RecyclerView>(AppIdRes.menu)?.apply {
            adapter = FamilyMemberMenuAdapter(menuItems = list)
            layoutManager = LinearLayoutManager(context)
        }
        view?.findViewById<RecyclerView>(AppIdRes.menu)?.adapter?.notifyDataSetChanged()
    }

}
