/*
 * Checks PreferenceViewModel against a real PreferencesRepository. Its ZeusHttpClientProvider
 * either gets tokens from AccountServer or is given no token function. Results are read from the
 * view model's state through await, which idles the main looper between reads.
 */
package com.selvoro.receitasmobile.saverecipe.viewmodel

import android.os.Looper
import app.state.Result
import com.selvoro.products.client.zeus.ZeusHttpClientProvider
import com.selvoro.products.client.zeus.model.Preference
import com.selvoro.products.client.zeus.repository.PreferencesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AccountServer
import standin.StandIns
import standin.ZeusServer

@RunWith(RobolectricTestRunner::class)
class PreferenceViewModelTest {

    @Before
    fun start() {
        StandIns.startAll()
    }

    @After
    fun clear() = ZeusServer.clear()

    /**
     * Makes up to 500 reads, idling the main looper before each and sleeping 10 ms after a null,
     * so it waits about 5 s plus idle time. It returns the first non-null value and throws
     * AssertionError if none comes.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    @Test
    fun `a saved recipe comes back in the user's preference list`() {
        val viewModel = PreferenceViewModel(PreferencesRepository(ZeusHttpClientProvider { AccountServer.newAccessToken() }))

        viewModel.saveRecipe("r1")

        // Any non-Success state casts to null, so await keeps polling through loading states until
        // the list arrives.
        val saved = await { (viewModel.preferenceState().value as? Result.Success<Preference>)?.result }
        assertEquals(listOf("r1"), saved.multicontents.map { it.id })
        assertEquals("Bolo de cenoura com cobertura de chocolate", saved.multicontents[0].title)
        assertEquals("https://img.example/bolo-cenoura.jpg", saved.multicontents[0].thumbnailUrl)
    }

    @Test
    fun `without a signed-in user a save is left idle and the list loads empty`() {
        // The provider gets no token function here, which is the no-signed-in-user case this test
        // covers.
        val viewModel = PreferenceViewModel(PreferencesRepository(ZeusHttpClientProvider()))

        viewModel.saveRecipe("bolo-de-cenoura")
        viewModel.loadPreferences()

        // Idle is a non-null value, so this returns as soon as saveRecipeResult holds Idle; the
        // empty list below is what shows nothing was saved.
        assertEquals(SaveRecipeOutcome.Idle, await { viewModel.saveRecipeResult.value })
        val loaded = await { (viewModel.preferenceState().value as? Result.Success<Preference>)?.result }
        assertEquals(emptyList<Any>(), loaded.multicontents)
    }
}
