/*
 * Shows a fixed list of kid profiles in a RecyclerView. Each cell is inflated from the profile
 * grid item layout and filled with the profile's name and type label, with the kid icon made
 * visible, and it reports taps to the listener. The adapter hands its listener to every view
 * holder when the holder is created, so a click goes straight from the cell to the caller without
 * passing back through the adapter.
 */
package app.accountchooser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.obderix.connect.core.view.components.UserAvatarImageView
import com.selvoro.obderix.connect.mobile.accountchooser.base.grid.model.ProfileGridItemKid

class ProfileGridAdapter(
    private val items: List<ProfileGridItemKid>,
    private val listener: ProfileSelectionListener
) : RecyclerView.Adapter<ProfileGridAdapter.ProfileViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val gridItemView = inflater.inflate(
            obderix.connect.ipc.LayoutIds.view_profile_management_grid_item,
            parent,
            false
        )
        return ProfileViewHolder(gridItemView, listener)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Reads the list directly by index; the list is never changed here, so every position stays
     * within getItemCount.
     */
    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) = holder.bind(items[position])

    class ProfileViewHolder(
        view: View,
        private val listener: ProfileSelectionListener
    ) : RecyclerView.ViewHolder(view) {

        fun bind(profileGridItemKid: ProfileGridItemKid) {
            itemView.findViewById<UserAvatarImageView>(obderix.connect.ipc.AppIdRes.profile_avatar).text = profileGridItemKid.name
            // The name is set on the avatar, but the avatar's text is then hidden.
            itemView.findViewById<UserAvatarImageView>(obderix.connect.ipc.AppIdRes.profile_avatar).textVisibility = View.GONE
            itemView.findViewById<AppCompatImageView>(obderix.connect.ipc.AppIdRes.kid_profile_icon).visibility = View.VISIBLE
            itemView.findViewById<AppCompatTextView>(obderix.connect.ipc.AppIdRes.profile_name).text = profileGridItemKid.name
            itemView.findViewById<AppCompatTextView>(obderix.connect.ipc.AppIdRes.profile_type).text = itemView.context.getString(profileGridItemKid.type.labelResource)

            // The listener is set on every bind and replaces the old one, so a recycled cell
            // reports the profile it now shows.
            itemView.setOnClickListener { listener.onProfileSelected(profileGridItemKid) }
        }
    }
}
