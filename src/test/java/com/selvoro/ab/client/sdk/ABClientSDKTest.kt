/*
 * Runs ABClientSDK against AbServer, clearing the server's recorded events before each test. The
 * choose test compares the result with the alternative that AbServer.choose gives for the same
 * experiment and token, and also checks the token, test id and property key copied into the
 * ExperimentEvent. An impression for an experiment the server does not know makes sendImpression
 * throw IOException and records no event.
 */
package com.selvoro.ab.client.sdk

import experiment.ExperimentEvent
import experiment.sdk.ChooseParams
import experiment.sdk.GloboABExperiment
import experiment.sdk.Success
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AbServer
import standin.StandInServer
import java.io.IOException

/** The A/B client against the A/B stand-in. */
@RunWith(RobolectricTestRunner::class)
class ABClientSDKTest {

    @Before
    fun setUp() {
        StandInServer.start()
        AbServer.register()
        AbServer.events.clear()
    }

    @Test
    fun `choose gives the alternative the service chose for the token, with its properties`() = runBlocking {
        val params = ChooseParams(listOf(GloboABExperiment("recomendacoes-receitas")), glbExpIdToken = "tok-1")

        // choose wraps its data in Success. Any other result makes this cast throw.
        val chosen = (ABClientSDK().choose(params) as Success<*>).data as List<*>

        val expected = AbServer.choose("recomendacoes-receitas", "tok-1")!!
        val event = chosen.single() as ExperimentEvent
        assertEquals(expected["alternative"].asString, event.alternativeName)
        assertEquals("tok-1", event.globoExpIdToken)
        assertEquals("t-recomendacoes-1", event.testId)
        assertEquals("carousel", event.properties!!.single().key)
    }

    @Test
    fun `an event the service refuses fails the call`() {
        val event = ExperimentEvent("tok-1", "unknown-experiment", "controle", "t-1")

        assertThrows(IOException::class.java) { runBlocking { ABClientSDK().eventsClient.sendImpression(event) } }
        assertEquals(0, AbServer.events.size)
    }
}
