/*
 * Shows devices by name in a RecyclerView, inflating each row from the device list item layout. On
 * bind the adapter passes the item, a Context and one shared parameter map to the holder, which
 * reports taps to the selection listener.
 */
package app.devices.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.obderix.connect.mobile.autoactivatedevices.devices.DeviceSelectionListener
import obderix.connect.ipc.LayoutIds

class DeviceListAdapter(
    var items: List<DeviceListItem>,
    private val listener: DeviceSelectionListener
) : RecyclerView.Adapter<DeviceListViewHolder>() {
    private var additionalParameters: Map<String, String> = emptyMap()
    /**
     * Captured in onCreateViewHolder; RecyclerView creates a holder before binding it, so this is
     * set before onBindViewHolder reads it.
     */
    private lateinit var context: Context

    override fun onBindViewHolder(holder: DeviceListViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, context, additionalParameters)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.view_device_list_item, parent, false)
        context = parent.context
        return DeviceListViewHolder(view, listener)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Rows already bound keep the old map until they are rebound, since no notify call is made
     * here.
     */
    fun setAdditionalParameters(additionalParameters: Map<String, String>) {
        this.additionalParameters = additionalParameters
    }
}
