/*
 * Exercises the TV discovery and activation flow of AutoActivateDevicesActivity under Robolectric.
 * TVs are announced over SSDP by SsdpTv or through the shadow NsdManager's listeners. SSDP answers
 * arrive on the search's own threads, so the tests mix real sleeps with main-looper idling. The
 * ten-second and six-second timeouts are reached by advancing only the looper clock. Choosing a TV
 * leads to ExternalUserAgentSessionActivity, whose started intent carries the activation page.
 */
package com.selvoro.obderix.connect.mobile.autoactivatedevices

import android.content.Intent
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import app.discovery.NsdDeviceConnector
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.obderix.connect.core.model.ObdeRixUser
import com.selvoro.obderix.connect.externaluseragentauth.session.ExternalUserAgentSessionActivity
import com.selvoro.obderix.connect.externaluseragentauth.session.SessionUris
import com.selvoro.obderix.connect.mobile.R
import com.selvoro.obderix.connect.mobile.components.BottomAction
import com.selvoro.obderix.connect.mobile.waitUntil
import com.selvoro.obderix.network.services.discovery.ssdp.service.DefaultSocketService
import com.selvoro.receitasmobile.core.ServerSettings
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.SsdpTv

@RunWith(RobolectricTestRunner::class)
class AutoActivateDevicesTest {

    /**
     * Kept so tearDown can destroy whichever screen a test opened; it is null when none was opened
     * or when the test destroyed the screen itself.
     */
    private var screen: ActivityController<AutoActivateDevicesActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        SsdpTv.stop()
        System.clearProperty(DefaultSocketService.GROUP_PROPERTY)
    }

    private fun openScreen(): AutoActivateDevicesActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val user = ObdeRixUser("glb-1", "Ana Teste", "ana@example.com", null, null)
        // The "tv" to "1" entry reaches the activation page, which the tests expect to end in
        // "&tv=1".
        AutoActivateDevicesActivity.start(host, hashMapOf("tv" to "1"), user)
        // Under Robolectric, start() on the host only records the intent, so the screen is built
        // from that recorded intent and receives the extras that start put in it.
        screen = Robolectric.buildActivity(AutoActivateDevicesActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        return screen!!.get()
    }

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** The TV's answer comes on the search's threads; the list fills on the main looper. */
    private fun firstListedDevice(root: View): View {
        val list = root.findViewById<RecyclerView>(R.id.devices_list)
        // Runs up to 50 rounds. Each round sleeps 50 ms of real time while the list does not hold
        // exactly one device, then advances the looper 20 ms, so the wait lasts at most about 3.5
        // seconds. The !! below fails the test if no row was bound.
        repeat(50) {
            if (list.adapter?.itemCount != 1) Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun `the TV found over SSDP is listed and its pairing code activates it`() {
        SsdpTv.start("Stand-in TV", "K7Q2X9")
        val activity = openScreen()
        val root = activity.window.decorView
        val row = firstListedDevice(root)
        assertTrue(root.shown(R.id.devices_list_container))
        assertEquals("Stand-in TV", row.findViewById<android.widget.TextView>(R.id.device_name).text.toString())

        row.performClick()
        // The row's click started the session activity. Building the session from that intent
        // makes it start the activation page, which is read back as the intent's data.
        val session = Robolectric.buildActivity(ExternalUserAgentSessionActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val page = shadowOf(session.get()).nextStartedActivity.data.toString()
        assertTrue(page, page.startsWith(ServerSettings.resolve("https://ativar.media.example/auto-activate?")))
        assertTrue(page, page.endsWith("&code=K7Q2X9&tv=1"))

        // Delivering the activation URI to the session as a new VIEW intent ends the flow and
        // finishes the devices screen.
        session.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(SessionUris.getActivationUri()))).resume()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a TV whose activation page finds no browser brings the list back, not code-not-found`() {
        SsdpTv.start("Stand-in TV", "K7Q2X9")
        val activity = openScreen()
        val root = activity.window.decorView
        firstListedDevice(root).performClick()
        // From here on, startActivity throws when no activity matches the intent, so the session's
        // attempt to open the page finds no browser.
        shadowOf(activity.application).checkActivities(true)
        Robolectric.buildActivity(ExternalUserAgentSessionActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // 6,100 ms passes the six-second code wait seen in a later test, so this checks that the
        // list comes back instead of the code-not-found troubleshooting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6_100))

        assertTrue(root.shown(R.id.container))
        assertTrue(root.shown(R.id.devices_list_container))
    }

    @Test
    fun `leaving the screen ends the search's threads`() {
        SsdpTv.start("Stand-in TV", null)
        SsdpTv.stop()
        openScreen()
        fun threads() = Thread.getAllStackTraces()
        // A thread counts as the search's receiver while its stack is inside
        // DefaultSocketService.receive.
        fun receiving(stack: Array<StackTraceElement>) = stack.any { it.className == DefaultSocketService::class.java.name && it.methodName == "receive" }
        waitUntil { threads().values.any(::receiving) }
        // The search's pool: the thread that waits for the TVs' answers and its two siblings.
        val pool = threads().entries.first { receiving(it.value) }.key.name.substringBeforeLast("thread-")
        screen!!.pause().stop().destroy()
        screen = null

        // Passes once no thread with the pool's prefix is left.
        waitUntil { threads().keys.none { it.name.startsWith(pool) } }
    }

    @Test
    fun `with no TV the screen shows TV-not-found after ten seconds, and activation by hand`() {
        SsdpTv.start("Stand-in TV", "K7Q2X9")
        // The TV is started and then stopped, so no TV answers during the search.
        SsdpTv.stop()
        val activity = openScreen()
        val root = activity.window.decorView
        // At 100 ms short of ten seconds the screen is still loading; the next 200 ms cross that
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_900))
        assertTrue(root.shown(R.id.loading))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(root.shown(R.id.container))
        assertTrue(root.shown(R.id.devices_troubeshooting_container))

        // The bottom bar's second action (its first child) activates by hand: the page asks for the code.
        root.findViewById<BottomAction>(R.id.manual_activation_action).getChildAt(0).performClick()
        // Here the page goes out as the externalUserAgentSession extra, with an empty code because
        // no TV supplied one.
        val page = shadowOf(activity).nextStartedActivity.getStringExtra("externalUserAgentSession")!!
        assertTrue(page, page.endsWith("&code=&tv=1"))
    }

    @Test
    fun `a TV that sends no pairing code shows code-not-found after six seconds`() {
        SsdpTv.start("Stand-in TV", null)
        val activity = openScreen()
        val root = activity.window.decorView
        firstListedDevice(root).performClick()
        // The same edge applies to the code wait: the screen is still loading at 5,900 ms and
        // shows troubleshooting after 6,100 ms, and no page is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_900))
        assertTrue(root.shown(R.id.loading))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(root.shown(R.id.devices_code_troubleshooting_container))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun `a TV announced over NSD is listed once resolved`() {
        SsdpTv.start("Stand-in TV", null)
        SsdpTv.stop()
        val activity = openScreen()
        val nsd = shadowOf(activity.getSystemService(NsdManager::class.java))
        val tv = NsdServiceInfo().apply { serviceName = "TV da sala"; serviceType = NsdDeviceConnector.NSD_SERVICE_TYPE }
        // The shadow NsdManager exposes the listeners the screen registered, so finding and
        // resolving a TV are driven by hand.
        nsd.getDiscoveryListeners(NsdDeviceConnector.NSD_SERVICE_TYPE)!!.single().onServiceFound(tv)
        tv.setAttribute("userCode", "N5D0K1")
        nsd.getResolveListeners(tv)!!.single().onServiceResolved(tv)

        val row = firstListedDevice(activity.window.decorView)
        assertEquals("TV da sala", row.findViewById<android.widget.TextView>(R.id.device_name).text.toString())
    }

    @Test
    fun `a TV whose resolve waited for another's is resolved next and listed too`() {
        SsdpTv.start("Stand-in TV", null)
        SsdpTv.stop()
        val activity = openScreen()
        val nsd = shadowOf(activity.getSystemService(NsdManager::class.java))
        val (first, second) = listOf("TV da sala", "TV do quarto").map {
            NsdServiceInfo().apply { serviceName = it; serviceType = NsdDeviceConnector.NSD_SERVICE_TYPE }
        }
        val discovery = nsd.getDiscoveryListeners(NsdDeviceConnector.NSD_SERVICE_TYPE)!!.single()
        discovery.onServiceFound(first)
        discovery.onServiceFound(second)
        // The second resolve fails as already active while the first is in progress. Once the
        // first resolves, the screen tries the second again, which registers a second listener,
        // and last() is that retry.
        nsd.getResolveListeners(second)!!.single().onResolveFailed(second, NsdManager.FAILURE_ALREADY_ACTIVE)
        nsd.getResolveListeners(first)!!.single().onServiceResolved(first)
        assertEquals(2, nsd.getResolveListeners(second)!!.size)
        nsd.getResolveListeners(second)!!.last().onServiceResolved(second)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.devices_list).adapter?.itemCount)
    }
}
