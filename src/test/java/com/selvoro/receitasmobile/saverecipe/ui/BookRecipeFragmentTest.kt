/*
 * Tests the saved-recipes book screen end to end. Each test signs in through SignIn, saves recipes
 * with the PreferenceViewModel taken from Koin's GlobalContext, then opens MainActivity on the
 * bookRecipes deeplink and checks the Compose tree. Failures are produced by registering a handler
 * for ZeusServer.HOST that answers 503, and when it is registered decides which request fails.
 */
package com.selvoro.receitasmobile.saverecipe.ui

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.saverecipe.SignIn
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import com.selvoro.receitasmobile.saverecipe.viewmodel.SaveRecipeOutcome
import com.selvoro.receitasmobile.ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInResponse
import standin.StandInServer
import standin.StandIns
import standin.ZeusServer

/** The book lists what the signed-in user saved; removing one recipe leaves the other. */
@RunWith(RobolectricTestRunner::class)
class BookRecipeFragmentTest {

    /**
     * An empty compose rule launches no activity; openBook starts MainActivity itself, and the
     * rule reads the Compose content of whatever activity is running.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        StandIns.startAll()
    }

    @After
    fun clear() {
        // Logging out and clearing ZeusServer keeps one test's session and saved recipes from
        // reaching the next test.
        AuthManager.logout(app)
        ZeusServer.clear()
    }

    @Test
    fun `two saved recipes are listed in the book and removing one leaves the other`() {
        SignIn.through()
        val preferences = GlobalContext.get().get<PreferenceViewModel>()
        preferences.saveRecipe("r1")
        preferences.saveRecipe("r3")
        // Both ids are searched for in the state's string form, so the wait ends only once both
        // saves appear in the loaded preferences, not just the first.
        SignIn.idleUntil { preferences.preferenceState().value.toString().let { "r1" in it && "r3" in it } }

        openBook()
        // The chicken title is r3's and the carrot cake title is r1's, so waiting for one and then
        // asserting the other checks both saved recipes are listed.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Frango assado com batatas")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Bolo de cenoura com cobertura de chocolate").assertExists()

        // useUnmergedTree lets the matcher see the title text as a sibling of the clickable node,
        // which picks the action button of r3's row.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Frango assado com batatas")), useUnmergedTree = true).performClick()
        compose.onNodeWithText("Remover receita").performClick()

        // The removed title is awaited first and the confirmation after, so both the list update
        // and the message are checked.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Frango assado com batatas")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Bolo de cenoura com cobertura de chocolate").assertExists()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Receita excluída!")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun `a recipe whose removal fails stays in the book with no confirmation`() {
        SignIn.through()
        val preferences = GlobalContext.get().get<PreferenceViewModel>()
        preferences.saveRecipe("r3")
        SignIn.idleUntil { "r3" in preferences.preferenceState().value.toString() }

        openBook()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Frango assado com batatas")).fetchSemanticsNodes().isNotEmpty() }
        // The 503 handler is registered only after the book has loaded, so the list load succeeds
        // and only the removal request fails.
        StandInServer.register(ZeusServer.HOST) { StandInResponse(503) }
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Frango assado com batatas")), useUnmergedTree = true).performClick()
        compose.onNodeWithText("Remover receita").performClick()

        // Waiting on deleteRecipeResult makes sure the removal has finished and failed; checking
        // the UI earlier could pass before the request even ran.
        SignIn.idleUntil { preferences.deleteRecipeResult.value == SaveRecipeOutcome.Failure }
        compose.onNodeWithText("Frango assado com batatas").assertExists()
        compose.onNodeWithText("Receita excluída!").assertDoesNotExist()
    }

    @Test
    fun `a book whose list cannot be loaded says so`() {
        SignIn.through()
        // Registered before the book opens, so the first list load fails.
        StandInServer.register(ZeusServer.HOST) { StandInResponse(503) }

        openBook()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Não foi possível carregar as receitas.")).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * The bookRecipes screen is reached through MainActivity's deeplink extra; setup runs the
     * activity up to resumed before the test queries Compose.
     */
    private fun openBook() =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("deeplink", "receitas://settings/bookRecipes")).setup()
}
