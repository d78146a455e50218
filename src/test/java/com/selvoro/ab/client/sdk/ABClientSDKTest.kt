package com.selvoro.ab.client.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.dependence.retrofit.RetrofitModule
import com.selvoro.receitasmobile.repository.recipes.RecipesRecommendationsRepositoryImpl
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
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import standin.AbServer
import standin.ContentServer
import standin.StandInServer
import java.io.IOException

/** The A/B client against the A/B stand-in, with the experiment the recommendations' headers carry. */
@RunWith(RobolectricTestRunner::class)
class ABClientSDKTest {

    @Before
    fun setUp() {
        StandInServer.start()
        ContentServer.register()
        AbServer.register()
        AbServer.events.clear()
    }

    @Test
    fun `recommendations with an experiment send one impression, and opening one sends one conversion`() = runBlocking {
        val koin = koinApplication {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(RetrofitModule.retrofitModule)
        }.koin
        val ab = RecipesRecommendationsRepositoryImpl(koin.get()).getRecommendations("/receitas/bolo")!!.experimentAb!!
        // As RecipesViewModel.sendImpressionAB / sendConversionAB build the event from the headers.
        val event = ExperimentEvent(ab.glbExpIdToken!!, ab.experiment!!, ab.alternative!!, ab.trackId!!, null, null, "hs-1", "")

        ABClientSDK().eventsClient.sendImpression(event)
        assertEquals(1, AbServer.events.size)
        ABClientSDK().eventsClient.requestConversion(event)

        val (impression, conversion) = AbServer.events
        assertEquals(listOf("impression", "conversion"), AbServer.events.map { it["event"].asString })
        assertEquals("recomendacoes-receitas", impression["experiment"].asString)
        assertEquals(ab.alternative, impression["alternative"].asString)
        assertEquals(ab.trackId, conversion["testId"].asString)
        assertEquals(ab.glbExpIdToken, conversion["glbExpIdToken"].asString)
        assertEquals("hs-1", conversion["hsIdToken"].asString)
    }

    @Test
    fun `choose gives the alternative the service chose for the token, with its properties`() = runBlocking {
        val params = ChooseParams(listOf(GloboABExperiment("recomendacoes-receitas")), glbExpIdToken = "tok-1")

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
