/*
 * Launches the app with Launch and follows a tap on the first category of Home's category rail to
 * SecondaryHomeFragment, checking its toolbar title and, when signed in, the save toggle on its
 * first recipe. Each step waits with SignIn.idleUntil for the view or list state that the next
 * step reads, because pages and preferences load asynchronously. start runs StandIns before every
 * test. clear logs out, clears ZeusServer and resets RemoteConfigImpl to an empty map, so saved
 * recipes and config do not carry over.
 */
package com.selvoro.receitasmobile.ui.secondaryhome

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.CategoryRailBinding
import app.binding.SecondaryHomeItemBinding
import app.recipedetails.binding.SecondaryHomeBinding
import app.state.Result
import categoryrail.CategoryRailAdapter
import com.selvoro.products.client.zeus.model.Preference
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.core.remoteconfig.RemoteConfigImpl
import com.selvoro.receitasmobile.coreui.IdResources
import com.selvoro.receitasmobile.home.HomeIds
import com.selvoro.receitasmobile.repository.model.HomeSecondary
import com.selvoro.receitasmobile.saverecipe.SignIn
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import com.selvoro.receitasmobile.ui.secondaryhome.adapter.HomeSecondaryAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.StandIns
import standin.ZeusServer
import start.Launch

/**
 * Tapping the category "Bolos" on Home opens its secondary home, titled "Bolos", listing its page;
 * a signed-in user's save shows on the item and unsaving removes it.
 */
@RunWith(RobolectricTestRunner::class)
class SecondaryHomeFragmentTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        StandIns.startAll()
    }

    @After
    fun clear() {
        AuthManager.logout(app)
        ZeusServer.clear()
        RemoteConfigImpl.update(emptyMap())
    }

    @Test
    fun `Bolos on Home opens its page, and saving a recipe there marks it, unsaving unmarks it`() {
        // Signing in before launch makes the save click below save the recipe instead of opening
        // the login screen.
        SignIn.through()
        val activity = Launch.run(Launch.launcherIntent()) as FragmentActivity
        val home = activity.findViewById<RecyclerView>(HomeIds.fragment_home_rv)
        SignIn.idleUntil { home.findViewHolderForAdapterPosition(0) != null }
        // Home's first row holds the category rail, and its first child is expected to be the
        // category "Bolos".
        CategoryRailBinding.bind(home.findViewHolderForAdapterPosition(0)!!.itemView).rv.getChildAt(0).performClick()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container_view) as NavHostFragment
        // The click only starts navigation, so the test waits until the nav host's primary
        // fragment is a SecondaryHomeFragment with a created view.
        SignIn.idleUntil { (navHost.childFragmentManager.primaryNavigationFragment as? SecondaryHomeFragment)?.view != null }
        val page = SecondaryHomeBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())
        val rv = page.activitySecondaryHomeRv
        SignIn.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Bolos", page.activitySecondaryHomeToolbar.toolbar.title)
        val adapter = rv.adapter as HomeSecondaryAdapter
        assertEquals("Bolo de cenoura com cobertura de chocolate", (adapter.currentList[0] as HomeSecondary).title)
        val preferences = GlobalContext.get().get<PreferenceViewModel>()
        // Ids of the recipes in the preference state, or null while that state is not a
        // Result.Success; the waits below compare them to listOf("r1") and to an empty list.
        fun savedIds() = (preferences.preferenceState().value as? Result.Success<Preference>)?.result?.multicontents?.map { it.id }

        SecondaryHomeItemBinding.bind(rv.findViewHolderForAdapterPosition(0)!!.itemView).saveRecipes!!.performClick()
        // Waits for the item's isSaved flag and the preference list together, since the two are
        // updated separately.
        SignIn.idleUntil { (adapter.currentList[0] as HomeSecondary).isSaved && savedIds() == listOf("r1") }
        assertTrue((adapter.currentList[0] as HomeSecondary).isSaved)
        assertEquals(listOf("r1"), savedIds())

        // A second click on the same button unsaves: the flag clears and the id list must be
        // empty, not null.
        SecondaryHomeItemBinding.bind(rv.findViewHolderForAdapterPosition(0)!!.itemView).saveRecipes!!.performClick()
        SignIn.idleUntil { !(adapter.currentList[0] as HomeSecondary).isSaved && savedIds() == emptyList<String>() }
        assertFalse((adapter.currentList[0] as HomeSecondary).isSaved)
        assertEquals(emptyList<String>(), savedIds())
    }

    @Test
    fun `a category whose name has a slash opens its page under that name`() {
        val activity = Launch.run(Launch.launcherIntent()) as FragmentActivity
        val home = activity.findViewById<RecyclerView>(HomeIds.fragment_home_rv)
        SignIn.idleUntil { home.findViewHolderForAdapterPosition(0) != null }
        val rail = CategoryRailBinding.bind(home.findViewHolderForAdapterPosition(0)!!.itemView).rv
        val categories = rail.adapter as CategoryRailAdapter
        // Renames every category to a name containing a slash; clicking must carry that name
        // through unchanged to the toolbar title.
        categories.submitList(categories.currentList.map { it.copy(name = "Bolos / Tortas") })
        fun shownName() = rail.getChildAt(0)?.findViewById<TextView>(IdResources.fragment_home_categories_name)?.text?.toString()
        // submitList applies its diff asynchronously, so the test waits until the row shows the
        // new name before clicking it.
        SignIn.idleUntil { shownName() == "Bolos / Tortas" }
        rail.getChildAt(0).performClick()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container_view) as NavHostFragment
        SignIn.idleUntil { (navHost.childFragmentManager.primaryNavigationFragment as? SecondaryHomeFragment)?.view != null }
        val page = SecondaryHomeBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())
        assertEquals("Bolos / Tortas", page.activitySecondaryHomeToolbar.toolbar.title)
    }
}
