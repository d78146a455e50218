/*
 * Drives ConnectionManager with one DeviceAccess whose tryConnect reports true but never leads to
 * a connected callback, then moves the Robolectric main looper's clock to test the connect
 * timeout. At 29 s no error has been reported. After 2 s more, the listener has one timeout
 * message naming the device, the device has gone through tryDisconnect, and no device is pending.
 */
package app.cast

import android.os.Looper
import app.cast2.CastDevice2
import app.cast2.CastDeviceListener
import app.cast2.CastService
import app.media.ErrorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConnectionManagerTest {

    @Test
    fun `a device that has not connected after 30 s is reported as a timeout and disconnected`() {
        val device = object : CastDevice2 {
            override val id = "p1"
            override val name = "Projetor"
        }
        val disconnected = mutableListOf<CastDevice2>()
        val silentDevices = object : CastService.DeviceAccess {
            override fun addListener(castDeviceListener: CastDeviceListener?) {}
            override fun tryConnect(device: CastDevice2) = true
            // Records each device the manager asks to disconnect; the list's add result, true, is
            // returned.
            override fun tryDisconnect(device: CastDevice2) = disconnected.add(device)
        }
        val errors = mutableListOf<String>()
        val listener = object : CastDeviceListener {
            override fun onDeviceError(device: CastDevice2, error: ErrorInfo) { errors += error.getMessage() }
            override fun onServiceError(device: CastDevice2?, service: CastService.DeviceAccess, error: ErrorInfo) {}
            override fun onServiceConnected(device: CastDevice2?, service: CastService.DeviceAccess) {}
            override fun onServiceDisconnected(device: CastDevice2?, service: CastService.DeviceAccess) {}
        }
        val connection = ConnectionManager().apply {
            setServices(listOf(silentDevices))
            addListener(listener)
        }

        connection.connect(device)
        // The main looper is paused under Robolectric, so delayed work runs only when idleFor
        // advances its clock. Advancing 29 s and then 2 s more falls on either side of the 30 s
        // limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertEquals(listOf<String>(), errors)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(listOf("Não foi possível se conectar ao dispositivo Projetor. [Timeout]"), errors)
        assertEquals(listOf(device), disconnected)
        assertNull(connection.getPendingDevice())
    }
}
