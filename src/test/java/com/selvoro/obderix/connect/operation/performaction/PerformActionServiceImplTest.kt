/*
 * Checks two token paths of the perform-action services against the AccountServer: one refresh
 * shared by concurrent calls, and a GLBID session kept through a user-info request that fails.
 * Each test saves tokens with AccountService, calls performAction and waits on a CountDownLatch
 * for the callbacks. It then reads the stored tokens back with getTokens, relying on that callback
 * running before getTokens returns.
 */
package com.selvoro.obderix.connect.operation.performaction

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.core.statemanager.SharedPreferencesStateManager
import com.selvoro.obderix.connect.events.domain.usecase.SendEventUseCase
import com.selvoro.obderix.connect.operation.userinfo.UserInfoService
import com.selvoro.receitasmobile.authentication.AuthManager
import network.AsyncClient
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AccountServer
import standin.StandInServer
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PerformActionServiceImplTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun `an expired token is refreshed once for two concurrent calls`() {
        StandInServer.start()
        AccountServer.register()
        AuthManager.initialize(app)
        val accountService = AccountService(app)
        val expired = ObdeRixConnectTokens(
            idToken = "",
            accessToken = AccountServer.newAccessToken(),
            refreshToken = AccountServer.newRefreshToken(),
            accessTokenExpirationTime = System.currentTimeMillis() - 1000,
            glbId = AccountServer.GLB_ID
        )
        accountService.saveTokens(expired)
        // Taken as a difference, so only the refreshes caused by these two calls count.
        val refreshesBefore = AccountServer.refreshCount.get()
        val service = PerformActionServiceImpl(accountService = accountService, sendEvent = SendEventUseCase.getOrCreate(app))

        // Synchronized because the two callbacks may add to it from different threads.
        val results = Collections.synchronizedList(mutableListOf<Result<ObdeRixConnectTokens?>>())
        val done = CountDownLatch(2)
        // Both calls start before any waiting, so they overlap.
        repeat(2) { service.performAction(PerformActionParameters()) { results.add(it); done.countDown() } }

        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(1, AccountServer.refreshCount.get() - refreshesBefore)
        // getOrThrow and !! fail the test if either call failed or gave null.
        val refreshed = results.map { it.getOrThrow()!! }
        assertEquals(refreshed[0], refreshed[1])
        assertNotEquals(expired.accessToken, refreshed[0].accessToken)
        // The refreshed token has to last more than a minute from now.
        assertTrue(refreshed[0].accessTokenExpirationTime > System.currentTimeMillis() + 60_000)
        var stored: ObdeRixConnectTokens? = null
        accountService.getTokens { stored = it.getOrNull() }
        assertEquals(refreshed[0], stored)
    }

    @Test
    fun `a GLBID session survives a user-info request that cannot reach the server`() {
        StandInServer.start()
        AuthManager.initialize(app)
        val accountService = AccountService(app)
        val tokens = ObdeRixConnectTokens(
            idToken = "",
            accessToken = "access",
            refreshToken = "",
            accessTokenExpirationTime = System.currentTimeMillis() + 3_600_000,
            glbId = AccountServer.GLB_ID
        )
        accountService.saveTokens(tokens)
        // Every request through this client throws IOException, so the user-info call can never
        // reach the server.
        val offline = AsyncClient(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build())
        val service = GlbIdPerformActionServiceImpl(
            accountService, UserInfoService(client = offline), SharedPreferencesStateManager(app), SendEventUseCase.getOrCreate(app)
        )

        val done = CountDownLatch(1)
        // Counts down whatever the result, since only the stored session is checked.
        service.performAction(PerformActionParameters()) { done.countDown() }

        assertTrue(done.await(10, TimeUnit.SECONDS))
        var stored: ObdeRixConnectTokens? = null
        accountService.getTokens { stored = it.getOrNull() }
        assertNotNull(stored)
    }
}
