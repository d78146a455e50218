/*
 * Holds one family member row and serves as the view for its own presenter. bind gives the shared
 * scope to the avatar, asks the presenter to render, then sets a click that opens a member menu
 * through the navigation controller with the item in a bundle. showInvite and showMember set the
 * expiration container and the subtitle email to opposite visibilities, so a recycled row does not
 * keep the other mode's state for those two views.
 */
package app.family

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.obderix.connect.core.view.components.UserAvatarImageView
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import kotlinx.coroutines.CoroutineScope
import resources.StringIds
import resources.ViewIds

class FamilyMemberViewHolder(
    val view: View,
    private val context: Context,
    private val scope: CoroutineScope
) : RecyclerView.ViewHolder(view), FamilyMemberView {

    /**
     * Built with this holder as its view. Because the property is nullable, a null presenter makes
     * bind skip rendering but still set the click listener.
     */
    var presenter: FamilyMemberPresenter? = FamilyMemberPresenterImpl(this)

    fun bind(familyMemberItem: FamilyMemberItem) {
        // Set again on each bind, before the presenter sets the avatar's text or image.
        itemView.findViewById<UserAvatarImageView>(ViewIds.device_type_icon).scope = scope

        presenter?.render(familyMemberItem)

        // The listener is replaced on each bind, so a recycled row opens the menu for the item it
        // now shows.
        itemView.setOnClickListener { view ->
            openMemberMenu(familyMemberItem)
        }
    }

    fun openMemberMenu(familyMemberItem: FamilyMemberItem) {
        val bundle = Bundle().apply {
            // The item is stored as a Parcelable under this key, and the destination has to read
            // it with the same key.
            putParcelable("familyMemberExtra", familyMemberItem)
        }

        // The controller is found from the row view, so this action must be reachable from the
        // current destination, or navigate throws.
        itemView.findNavController().navigate(
            ViewIds.action_fragment_family_management_to_dialog_fragment_family_member_menu,
            bundle
        )
    }

    override fun showInvite(familyMemberItem: FamilyMemberItem) {
        // getString formats expirationDate into the resource's placeholder.
        itemView.findViewById<AppCompatTextView>(ViewIds.expiration_date).text = context.resources.getString(
            StringIds.family_management_invite_expires,
            familyMemberItem.expirationDate
        )

        itemView.findViewById<AppCompatTextView>(ViewIds.title_name).text = familyMemberItem.email
        itemView.findViewById<LinearLayout>(ViewIds.expiration_date_container)
            .visibility = View.VISIBLE
        // Invite rows already show the email as the title, so the subtitle is hidden.
        itemView.findViewById<AppCompatTextView>(ViewIds.subtitle_email).visibility = View.GONE
        // With no email, the avatar keeps whatever text it had from an earlier binding.
        familyMemberItem.email?.let { email ->
            itemView.findViewById<UserAvatarImageView>(ViewIds.device_type_icon).text = email
        }
    }

    override fun showMember(familyMemberItem: FamilyMemberItem) {
        itemView.findViewById<AppCompatTextView>(ViewIds.title_name).text = familyMemberItem.name
        itemView.findViewById<AppCompatTextView>(ViewIds.subtitle_email).text =
            familyMemberItem.email
        itemView.findViewById<LinearLayout>(ViewIds.expiration_date_container)
            .visibility = View.GONE
        itemView.findViewById<AppCompatTextView>(ViewIds.subtitle_email).visibility = View.VISIBLE
        // The image and the text are set only when present, so a null value leaves the avatar as
        // the last binding left it.
        familyMemberItem.imageUrl?.let { url ->
            itemView.findViewById<UserAvatarImageView>(ViewIds.device_type_icon).imageUrl = url
        }
        // A name replaces the avatar text. With no name, an email set by an earlier invite binding
        // stays.
        familyMemberItem.name?.let { name ->
            itemView.findViewById<UserAvatarImageView>(ViewIds.device_type_icon).text = name
        }
    }
}
