/*
 * Binds one device row: it shows the device name and, when the row is tapped, dispatches an
 * analytics hit and then passes the row's device id to the selection listener.
 */
package app.devices.list

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import analytics.bus.AnalyticsEventBus
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.mobile.autoactivatedevices.devices.DeviceSelectionListener
import obderix.connect.ipc.AppIdRes

class DeviceListViewHolder(
    view: View,
    private val listener: DeviceSelectionListener
) : RecyclerView.ViewHolder(view) {

    private lateinit var context: Context
    private var additionalParameters: Map<String, String> = emptyMap()

    fun bind(item: DeviceListItem, context: Context, additionalParameters: Map<String, String>) {
        this.context = context
        this.additionalParameters = additionalParameters

        itemView.findViewById<AppCompatTextView>(AppIdRes.device_name).text = item.deviceName
        // The click listener is replaced on every bind, so a recycled row reports the item it
        // currently shows, not one it showed earlier.
        itemView.setOnClickListener { onDeviceClicked(this, item, it) }
    }

    private fun onDeviceClicked(
        holder: DeviceListViewHolder,
        item: DeviceListItem,
        view: View
    ) {
        AnalyticsEventBus.getInstance()
            .dispatchHit(HitEventType.AUTO_ACTIVATE_DEVICE_TV)
        listener.onDeviceSelected(item.deviceId)
    }
}
