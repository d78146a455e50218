package com.selvoro.obderix.connect.operation.performaction

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.events.domain.usecase.SendEventUseCase
import com.selvoro.receitasmobile.authentication.AuthManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AccountServer
import standin.StandInServer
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
        val refreshesBefore = AccountServer.refreshCount.get()
        val service = PerformActionServiceImpl(accountService = accountService, sendEvent = SendEventUseCase.getOrCreate(app))

        val results = Collections.synchronizedList(mutableListOf<Result<ObdeRixConnectTokens?>>())
        val done = CountDownLatch(2)
        repeat(2) { service.performAction(PerformActionParameters()) { results.add(it); done.countDown() } }

        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(1, AccountServer.refreshCount.get() - refreshesBefore)
        val refreshed = results.map { it.getOrThrow()!! }
        assertEquals(refreshed[0], refreshed[1])
        assertNotEquals(expired.accessToken, refreshed[0].accessToken)
        assertTrue(refreshed[0].accessTokenExpirationTime > System.currentTimeMillis() + 60_000)
        var stored: ObdeRixConnectTokens? = null
        accountService.getTokens { stored = it.getOrNull() }
        assertEquals(refreshed[0], stored)
    }
}
