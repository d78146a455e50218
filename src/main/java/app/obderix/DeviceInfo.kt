/*
 * Device and app descriptors that are recomputed on every access; platform yields "Android
 * Mobile", and appId needs ObdeRixSettingsHolder initialized first.
 */
package app.obderix

import android.os.Build

object DeviceInfo {
    /**
     * Throws until ObdeRixSettingsHolder has settings.
     */
    val appId: String
        get() = ObdeRixSettingsHolder.getSettings().appId

    val platform: String
        get() = "Android " + "mobile".capitalize()

    val osVersion: String
        get() = Build.VERSION.RELEASE

    val version: String
        get() = "1.47.2"
}
