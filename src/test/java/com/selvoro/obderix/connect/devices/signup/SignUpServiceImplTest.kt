/*
 * Covers two sign-up paths that store tokens in AccountService. A password sign-up through
 * SignUpServiceImpl, run after the terms of use are fetched, stores tokens whose glbId differs
 * from AccountServer.GLB_ID; a forced refresh through PerformActionServiceImpl then returns that
 * same glbId. A hand-built 200 answer whose access token carries no expiry makes
 * GlbidSignUpPerformRequestHandler resume the coroutine with NullPointerException, and no tokens
 * are stored.
 */
package com.selvoro.obderix.connect.devices.signup

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.devices.signup.dto.SignUpRequest
import com.selvoro.obderix.connect.devices.termsofuse.TermsOfUseServiceImpl
import com.selvoro.obderix.connect.events.domain.usecase.SendEventUseCase
import com.selvoro.obderix.connect.operation.performaction.PerformActionParameters
import com.selvoro.obderix.connect.operation.performaction.PerformActionServiceImpl
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AccountServer
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SignUpServiceImplTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs after each test; the second test never starts the server and builds its answer by hand.
     */
    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun `a password sign-up that accepts the terms of use stores the new session's tokens, which refresh for the same user`() = runBlocking {
        StandInServer.start()
        AccountServer.register()
        assertEquals(AccountServer.TERMS_OF_USE, TermsOfUseServiceImpl().fetchPolicy())

        val accountService = AccountService(app)
        SignUpServiceImpl().apply { accountStorage = accountService }.signUp(
            SignUpRequest("6807", AccountServer.CLIENT_ID, "Joana Nova", "joana@test.example", "senha-nova-1", "1990-05-01", true, "openid profile")
        )

        var stored: ObdeRixConnectTokens? = null
        // getTokens reports through a callback, and the assertions below read stored right away,
        // so they depend on that callback having already run.
        accountService.getTokens { stored = it.getOrNull() }
        assertNotNull(stored?.accessToken)
        assertNotNull(stored?.glbId)
        // A glbId different from the existing user's shows that the sign-up created a new user.
        assertNotEquals(AccountServer.GLB_ID, stored?.glbId)

        var refreshed: Result<ObdeRixConnectTokens?>? = null
        PerformActionServiceImpl(accountService = accountService, sendEvent = SendEventUseCase.getOrCreate(app))
            .performAction(PerformActionParameters(forceRefresh = true)) { refreshed = it }
        // Waits at most 250 × 20 ms, about 5 s, for the refresh callback. Once refreshed is set,
        // each remaining iteration does nothing.
        repeat(250) { if (refreshed == null) Thread.sleep(20) }
        assertEquals(stored?.glbId, refreshed?.getOrThrow()?.glbId)
    }

    @Test
    fun `a GLBID sign-up answer whose access token holds no expiry fails the caller once, storing nothing`() = runBlocking {
        val accountService = AccountService(app)
        val answer = Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("""{"idToken":"id-1","accessToken":"opaco"}""".toResponseBody()).build()

        val failure = runCatching {
            suspendCancellableCoroutine<Unit> {
                // The handler receives the answer and the continuation. runCatching catches
                // whatever the coroutine resumes with.
                GlbidSignUpPerformRequestHandler(GlbidSignUpServiceImpl().apply { accountStorage = accountService }, it)(Result.success(answer))
            }
        }.exceptionOrNull()

        assertTrue(failure.toString(), failure is NullPointerException)
        // Null tokens show that nothing was saved before the failure.
        accountService.getTokens { assertNull(it.getOrThrow()) }
    }
}
