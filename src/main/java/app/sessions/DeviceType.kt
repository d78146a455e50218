/*
 * Pairs a device type string with an Int icon value.
 */
package app.sessions

data class DeviceType(val type: String, val icon: Int)
