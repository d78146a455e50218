/*
 * Checks that ShouldTrackUserUseCase, built on SharedPreferencesStateManager, the provided event
 * service and the stored account, asks AccountServer only once whether a listed user is tracked
 * across two calls. It then checks that sendEvent posts a monitoring event naming the authenticate
 * action and the user's glbId. After each test the tracked users are cleared and the server is
 * stopped.
 */
package com.selvoro.obderix.connect.events

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selvoro.obderix.connect.account.domain.usecase.GetObdeRixUseCase
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.core.statemanager.SharedPreferencesStateManager
import com.selvoro.obderix.connect.events.data.model.EventParameters
import com.selvoro.obderix.connect.events.data.model.MonitoringAction
import com.selvoro.obderix.connect.events.data.service.EventServiceProvider
import com.selvoro.obderix.connect.events.domain.usecase.ShouldTrackUserUseCase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AccountServer
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MonitoringEventsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        AccountServer.trackedUsers.clear()
        StandInServer.stop()
    }

    @Test
    fun `a tracked user's event reaches the monitoring, and the decision is asked once`() = runBlocking {
        StandInServer.start()
        AccountServer.register()
        AccountServer.trackedUsers.add(AccountServer.GLB_ID)
        val accountService = AccountService(app)
        // Stores tokens for AccountServer.GLB_ID that expire in one minute, so GetObdeRixUseCase
        // has a signed-in user to ask about.
        accountService.saveTokens(ObdeRixConnectTokens("", AccountServer.newAccessToken(), "", System.currentTimeMillis() + 60_000, AccountServer.GLB_ID))
        val eventService = EventServiceProvider().provide()
        val shouldTrack = ShouldTrackUserUseCase(SharedPreferencesStateManager(app), eventService, GetObdeRixUseCase(accountService))
        // The count is read before the calls, so the check below measures only these two calls.
        val asked = AccountServer.trackRequests.get()

        assertTrue(shouldTrack.shouldTrack())
        assertTrue(shouldTrack.shouldTrack())
        // Both calls return true but only one request reaches the server, so the second answer
        // does not come from the server.
        assertEquals(1, AccountServer.trackRequests.get() - asked)

        val parameters = EventParameters(AccountServer.GLB_ID, MonitoringAction.authenticate, "Success", "receitas", "Android Mobile", "1.47.2", AccountServer.CLIENT_ID, "signed_in")
        // withTimeout limits sendEvent to 10 s, so a request that hangs fails the test instead of
        // blocking it.
        withTimeout(10_000) { eventService.sendEvent(MonitoringAction.authenticate, "Success", parameters) }
        val event = AccountServer.monitoringEvents.last()
        assertTrue(event, event.contains("\"action\":\"authenticate\"") && event.contains("\"rd\":\"${AccountServer.GLB_ID}\""))
    }
}
