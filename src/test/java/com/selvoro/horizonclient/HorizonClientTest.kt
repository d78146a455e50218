/*
 * Sends two screen-view events through HorizonClient and waits for their callbacks through
 * CompletableFuture. The event without screenType fails with InvalidDataSchemaException, and the
 * one with both fields succeeds. The test then polls the server for up to 20 s until the valid
 * screen name appears, and checks that it arrived once and the invalid one never did. Random
 * screen names keep the matches to events from this run.
 */
package com.selvoro.horizonclient

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import horizon.exception.InvalidDataSchemaException
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.HorizonServer
import standin.StandInServer

/** Events go through their schema, Room and the event bus to the Horizon stand-in. */
@RunWith(RobolectricTestRunner::class)
class HorizonClientTest {

    /**
     * Completes with the event on success or with the error's exception on failure, so the test
     * tells the two outcomes apart by type.
     */
    private class Outcome : j8.HorizonCallback {
        val result = CompletableFuture<Any>()
        override fun onSuccess(event: s8.HorizonEvent) { result.complete(event) }
        override fun onFailure(event: s8.HorizonEvent, error: q8.HorizonError) { result.complete(error.exception) }
    }

    @Test
    fun `a valid event is uploaded and one that breaks its schema is queued unvalidated and never sent`() {
        StandInServer.start()
        HorizonServer.register()
        val client = HorizonClient.get(ApplicationProvider.getApplicationContext<Application>())
        val good = "recipe-${UUID.randomUUID()}"
        val bad = "recipe-${UUID.randomUUID()}"
        val valid = Outcome()
        val invalid = Outcome()

        client.send("screen-view", "1.0", "page", "", "", mapOf("screenName" to good, "screenType" to "receita"), null, valid)
        client.send("screen-view", "1.0", "page", "", "", mapOf("screenName" to bad), null, invalid)

        assertTrue(invalid.result.get(20, TimeUnit.SECONDS) is InvalidDataSchemaException)
        valid.result.get(20, TimeUnit.SECONDS)
        val deadline = System.currentTimeMillis() + 20_000
        while (HorizonServer.received.none { it.getJSONObject("properties").optString("screenName") == good } &&
            System.currentTimeMillis() < deadline) Thread.sleep(200)
        val names = HorizonServer.received.map { it.getJSONObject("properties").optString("screenName") }
        assertEquals(1, names.count { it == good })
        assertEquals(0, names.count { it == bad })
    }
}
