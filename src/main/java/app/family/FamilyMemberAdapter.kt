/*
 * Supplies a fixed list of family member items to a RecyclerView. It inflates one row layout per
 * holder and gives every holder the same coroutine scope, and all binding work is left to the
 * holder.
 */
package app.family

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import kotlinx.coroutines.CoroutineScope
import obderix.connect.ipc.LayoutIds

class FamilyMemberAdapter(
    private val items: List<FamilyMemberItem>,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<FamilyMemberViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMemberViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.view_family_member_list_item, parent, false)
        // The parent's context lets the holder resolve string resources, and bind passes the scope
        // on to each row's avatar view.
        return FamilyMemberViewHolder(view, parent.context, scope)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FamilyMemberViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
