/*
 * Checks saving a recipe from the Home recipes carousel. In the logged-out test, tapping the first
 * item's save button starts LoginActivityCompose. SignIn.through then completes that login, and
 * the test waits for the app's PreferenceViewModel to hold the saved recipe. In the signed-in
 * test, two onSaveRecipe calls are made back to back, before any answer comes in, and both recipes
 * must end up marked as saved. After each test the user is logged out and ZeusServer is cleared,
 * so no login or saved preference carries into the next test.
 */
package com.selvoro.receitasmobile.home

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.HomeMateriaBinding
import app.binding.HomeMateriaItemBinding
import app.state.Result
import com.selvoro.products.client.zeus.model.Preference
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.home.adapter.home.HomeAdapter
import com.selvoro.receitasmobile.home.adapter.home.RecipesCarouselViewHolder
import com.selvoro.receitasmobile.repository.model.HomeRecipes
import com.selvoro.receitasmobile.login.LoginActivityCompose
import com.selvoro.receitasmobile.saverecipe.SignIn
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import home.feed.HomeFeedItems
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import standin.ZeusServer

/** Saving a recipe from the Home carousel while logged out asks for login first, then saves it. */
@RunWith(RobolectricTestRunner::class)
class HomeSaveRecipeTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        StandIns.startAll()
    }

    @After
    fun clear() {
        AuthManager.logout(app)
        ZeusServer.clear()
    }

    @Test
    fun `saving while logged out asks for login and saves once signed in`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val rv = fragment.requireView().findViewById<RecyclerView>(HomeIds.fragment_home_rv)
        // More than two rows are needed before the search for the carousel can find it.
        SignIn.idleUntil { (rv.adapter?.itemCount ?: 0) > 2 }
        // first throws if no row is a RecipesCarouselViewHolder, so a missing carousel fails the
        // test here.
        val position = (0 until rv.adapter!!.itemCount).first {
            rv.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            rv.findViewHolderForAdapterPosition(it) is RecipesCarouselViewHolder
        }
        val carousel = HomeMateriaBinding.bind(rv.findViewHolderForAdapterPosition(position)!!.itemView)

        // The save button is nullable in the binding, so the call asserts it is there.
        HomeMateriaItemBinding.bind(carousel.rv.getChildAt(0)).saveRecipes!!.performClick()
        var login: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the first one found is kept in
        // login and not read again on later polls.
        SignIn.idleUntil { (login ?: shadowOf(app).nextStartedActivity.also { login = it }) != null }
        assertEquals(LoginActivityCompose::class.java.name, login?.component?.className)

        // SignIn.through finishes the login that this intent started.
        SignIn.through(login!!)
        // The view model comes from the app's global Koin, the same container the home uses.
        val preferences = GlobalContext.get().get<PreferenceViewModel>()
        // Waits until the preference state succeeds and lists at least one saved content item.
        SignIn.idleUntil { (preferences.preferenceState().value as? Result.Success<Preference>)?.result?.multicontents?.isNotEmpty() == true }
        // Only the tapped recipe, r1, is saved.
        assertEquals(listOf("r1"), (preferences.preferenceState().value as Result.Success<Preference>).result.multicontents.map { it.id })
    }

    @Test
    fun `two recipes saved before the first answer are both marked saved`() {
        SignIn.through()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.requireView().findViewById<RecyclerView>(HomeIds.fragment_home_rv).adapter as HomeAdapter
        SignIn.idleUntil { adapter.itemCount > 2 }
        // getRailPosition gives the carousel's index in the adapter's current list, which is used
        // to read its recipes and to address the saves.
        val position = fragment.getRailPosition()
        @Suppress("UNCHECKED_CAST")
        val recipes = (adapter.currentList[position].item as HomeFeedItems<HomeRecipes>).list

        // as the carousel's save buttons ask, one tap right after the other
        fragment.onSaveRecipe(recipes[0].id, true, position, 0)
        // The second save goes out before the first one's answer, which is the case this test
        // covers.
        fragment.onSaveRecipe(recipes[1].id, true, position, 1)
        // The saved flags are read from the same recipe objects the adapter holds.
        SignIn.idleUntil { recipes[0].saved && recipes[1].saved }
        assertEquals(listOf(true, true), recipes.take(2).map { it.saved })
    }
}
