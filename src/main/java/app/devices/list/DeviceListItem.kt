/*
 * Device id and name for one list row; toString prints both.
 */
package app.devices.list

data class DeviceListItem(var deviceId: String, var deviceName: String) {
    override fun toString(): String {
        return "DeviceListItem(id=$deviceId, deviceName=$deviceName)"
    }
}
