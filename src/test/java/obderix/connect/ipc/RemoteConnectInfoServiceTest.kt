/*
 * Sends put, get and getCount through a RemoteConnectInfoProxy wrapped around an in-memory
 * RemoteConnectInfoStub and checks the values that come back.
 */
package obderix.connect.ipc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConnectInfoServiceTest {

    /**
     * A map-backed store: putting a key twice keeps only the last value, and the count is the
     * number of distinct keys.
     */
    private val store = object : RemoteConnectInfoService.RemoteConnectInfoStub() {
        val values = mutableMapOf<String, String>()
        override fun put(key: String, data: String) { values[key] = data }
        override fun get(key: String): String? = values[key]
        override fun getCount(): Int = values.size
    }

    @Test
    fun `put, get and getCount travel through the binder's parcels`() {
        // Given the stub object itself, asInterface hands back that same object.
        assertSame(store, RemoteConnectInfoService.RemoteConnectInfoStub.asInterface(store))
        // The proxy is built on the stub, so each call below goes through the proxy to the map.
        val remote = RemoteConnectInfoService.RemoteConnectInfoStub.RemoteConnectInfoProxy(store)

        remote.put("glbId", "test-user-1")
        remote.put("appId", "receitas")

        assertEquals("test-user-1", remote.get("glbId"))
        // "token" was never put, so null must come back.
        assertNull(remote.get("token"))
        // Two distinct keys were put, so the count is 2.
        assertEquals(2, remote.getCount())
    }
}
