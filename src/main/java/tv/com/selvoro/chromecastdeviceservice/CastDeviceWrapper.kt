package tv.com.selvoro.chromecastdeviceservice

import app.cast2.CastDevice2
import com.google.android.gms.cast.CastDevice
import androidx.mediarouter.media.MediaRouter

class CastDeviceWrapper : CastDevice2 {

    /**
     * The GMS Chromecast device if available
     */
    var castDevice: CastDevice? = null

    /**
     * The MediaRouter route info if available.
     * This will only be populated if this class was created from a MediaRouter.RouteInfo
     */
    var routeInfo: MediaRouter.RouteInfo? = null

    /**
     * Creates a new instance of CastDeviceWrapper
     * @param castDevice GMS CastDevice
     */
    constructor(castDevice: CastDevice) {
        this.castDevice = castDevice
    }

    /**
     * Creates a new instance of CastDeviceWrapper
     * @param routeInfo MediaRouter RouteInfo
     */
    constructor(routeInfo: MediaRouter.RouteInfo) {
        this.routeInfo = routeInfo
    }

    /**
     * A route, when present, takes precedence over the GMS device for both id and name.
     */
    override val id: String
        get() = routeInfo?.id ?: castDevice?.deviceId ?: String()

    override val name: String
        get() = routeInfo?.name ?: castDevice?.friendlyName ?: "No language"

    /**
     * Equal when either id or name matches, so a route-backed and a device-backed wrapper for one
     * receiver compare equal. Such wrappers may share only the id or only the name, so all hash alike.
     */
    override fun equals(other: Any?): Boolean {
        when (other) {
            is CastDeviceWrapper -> return id == other.id || name == other.name
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return 0
    }

}
