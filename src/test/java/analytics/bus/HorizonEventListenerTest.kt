/*
 * Checks that ending a session through SessionListPresenter produces exactly one new event on
 * HorizonServer, with the end-session operation in its properties, eventType hit and schemaId
 * obderix-connect-operation. Delivery is asynchronous, so the test counts matching events before
 * the call, polls until that count grows, and then checks only the events after the earlier count.
 */
package analytics.bus

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list.SessionDeleter
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list.SessionListPresenter
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list.SessionListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.HorizonServer
import standin.StandInServer

/** A hit that the account SDK dispatches on the bus reaches Horizon as its analytics3 event. */
@RunWith(RobolectricTestRunner::class)
class HorizonEventListenerTest {

    /**
     * A view whose callbacks do nothing, because only the presenter's tracking call matters here.
     */
    private val view = object : SessionListView {
        override fun showContent() {}
        override fun showLoading() {}
        override fun showActiveSession() {}
        override fun onDeleteClicked(sessionId: String) {}
    }

    @Test
    fun `ending a session reaches Horizon as an operation event of type hit`() {
        StandInServer.start()
        HorizonServer.register()
        // The Application has initialised the SDK settings and registered the listener.
        ApplicationProvider.getApplicationContext<Application>()
        val operation = HitEventType.ACCOUNT_MANAGEMENT_SESSIONS_END_SESSION.value
        // Reads the received list again on each call, so events that arrive later are counted too.
        fun hits() = HorizonServer.received.filter { it.getJSONObject("properties").optString("operation") == operation }
        val earlier = hits().size // other tests' screens may end sessions too
        SessionListPresenter(view, object : SessionDeleter {
            override suspend fun deleteSession(sessionId: String) {}
        }).trackEndSession()

        // Polls every 200 ms for up to 25 s. If nothing arrives, the single() call below fails,
        // not this loop.
        val deadline = System.currentTimeMillis() + 25_000
        while (hits().size == earlier && System.currentTimeMillis() < deadline) Thread.sleep(200)

        // single() also fails if the one call produced two matching events.
        val hit = hits().drop(earlier).single()
        assertEquals("obderix-connect-operation", hit.getString("schemaId"))
        assertEquals("hit", hit.getJSONObject("properties").getString("eventType"))
    }
}
