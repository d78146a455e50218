/*
 * A dialog that lists discovered cast devices. It registers for discovery updates, fills the list
 * with the devices already known and starts the services. A tap connects the chosen device, or
 * disconnects it when it is the one already connected.
 */
package tv.com.selvoro.globocastsdk.view.deviceList

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import app.cast.CastManager
import app.cast.DeviceDiscovery
import app.cast2.CastDevice2

/**
 * The device picker: lists what the services found, connects to the chosen device, or disconnects
 * the connected one.
 */
class DeviceListFragment : DialogFragment(), DeviceDiscovery.DevicesListener {

    /**
     * Kept in step with the adapter rows, so a row index can pick the matching device.
     */
    private var devices: List<CastDevice2> = listOf()
    private var adapter: ArrayAdapter<String>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.select_dialog_item)
        this.adapter = adapter
        // The listener is added before the current list is read and the services start, so no
        // update is lost in between.
        CastManager.getDiscovery().addListener(this)
        onDevicesChanged(CastManager.getDiscovery().getAllDevices())
        CastManager.getDiscovery().startServices()
        return AlertDialog.Builder(requireContext())
            .setTitle("Transmitir para")
            .setAdapter(adapter) { _, which -> onDeviceSelected(devices[which]) }
            .create()
    }

    /**
     * The list is cleared and refilled on each change, which keeps row positions equal to indexes
     * in devices.
     */
    override fun onDevicesChanged(devices: List<CastDevice2>) {
        this.devices = devices
        val connected = CastManager.getConnectedDevice()
        adapter?.clear()
        // The connected device gets a disconnect suffix, which marks its row as the one that
        // disconnects.
        adapter?.addAll(devices.map { if (it == connected) "${it.name} (desconectar)" else it.name })
    }

    private fun onDeviceSelected(device: CastDevice2) {
        val connection = CastManager.getConnection()
        // A tap on the connected device disconnects it, and a tap on any other device connects to
        // that one.
        if (device == connection.getConnectedDevice()) connection.disconnectFromServices(device) else connection.connect(device)
    }

    override fun onDestroy() {
        // The listener is removed when the fragment is destroyed.
        CastManager.getDiscovery().removeListener(this)
        super.onDestroy()
    }
}
