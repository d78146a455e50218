/*
 * Builds PitadasViewModel on a use case from RenteNexUseCaseProvider and loads rails from the
 * servers that StandInServer and ContentServer start. Each test calls loadRail, and await then
 * polls the rail or error LiveData, idling the main looper every 10 ms until it holds a value. A
 * known rail yields two videos with their ids, duration, thumbnail and link, and an unknown one
 * yields the NOT_FOUND code.
 */
package com.selvoro.receitasmobile.viewmodel

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import app.rentenex.wiring.RenteNexUseCaseProvider
import com.selvoro.receitasmobile.viewmodel.pitadas.PitadasViewModel
import com.selvoro.rentenex.network.feed.errors.HttpResponseErrorCode
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentServer
import standin.StandInServer

/** The Pitadas tab loads its rail through the RenteNex use case from the short-video stand-in. */
@RunWith(RobolectricTestRunner::class)
class PitadasViewModelTest {

    @Before
    fun setUp() {
        StandInServer.start()
        ContentServer.register()
    }

    @Test
    fun `the rail's short videos are loaded`() {
        val viewModel = PitadasViewModel(RenteNexUseCaseProvider.createRenteNexUseCase())

        viewModel.loadRail("receitas", "pitadas")
        val rail = await(viewModel.rail)

        // Ids in the order the rail lists them.
        assertEquals(listOf(7001, 7002), rail.videos.map { it.videoId })
        assertEquals(58L, rail.videos[0].duration)
        assertEquals("https://img.example/v7001.jpg", rail.videos[0].thumbUrl)
    }

    @Test
    fun `the link in a video's description is its call to action`() {
        val viewModel = PitadasViewModel(RenteNexUseCaseProvider.createRenteNexUseCase())

        viewModel.loadRail("receitas", "pitadas")

        assertEquals(Uri.parse("https://receitas.example/pao-de-queijo"), await(viewModel.rail).videos[0].url)
    }

    @Test
    fun `an unknown rail posts the response's error code`() {
        val viewModel = PitadasViewModel(RenteNexUseCaseProvider.createRenteNexUseCase())

        viewModel.loadRail("receitas", "unknown")

        assertEquals(HttpResponseErrorCode.NOT_FOUND, await(viewModel.error))
    }

    private fun <T> await(liveData: LiveData<T>): T {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls the current value instead of observing, so only a value still set at a check
        // counts; it gives up after 10 s.
        while (liveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The !! throws if no value arrived in time, failing the test.
        return liveData.value!!
    }
}
