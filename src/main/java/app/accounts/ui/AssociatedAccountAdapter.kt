/*
 * Shows a list of external account associations in a RecyclerView. onCreateViewHolder inflates a
 * row layout and keeps the parent's context, and onBindViewHolder fills each row's icon and
 * provider name from the item at that position.
 */
package app.accounts.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import authz.association.ExternalAssociation
import res.ColorResources
import obderix.connect.ipc.AppIdRes
import obderix.connect.ipc.LayoutIds
import java.util.Locale

class AssociatedAccountAdapter(private val items: List<ExternalAssociation>): RecyclerView.Adapter<AssociatedAccountAdapter.AccountViewHolder>() {
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder to resolve the icon, so it relies on
     * a holder being created before any bind.
     */
    private lateinit var context: Context
    class AccountViewHolder(val root: View) : RecyclerView.ViewHolder(root)

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = items[position]
        val icon = holder.root.findViewById<ImageView>(AppIdRes.account_icon)
        icon.setImageDrawable(ColorResources.getDrawable(context, account.icon))
        val accountName = holder.root.findViewById<AppCompatTextView>(AppIdRes.account)
        /**
         * Lowercases first and then capitalizes the first letter, so "GOOGLE" and "google" both
         * show as "Google".
         */
        accountName.text = account.externalProvider
            .lowercase(Locale.ROOT)
            .capitalize(Locale.ROOT)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder
            = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.view_associated_account_list_item, parent, false)
                .also {
                    context = parent.context
                }
                .let {
                    AccountViewHolder(it)
                }


    override fun getItemCount(): Int = items.size

}
