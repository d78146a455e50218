package com.selvoro.receitasmobile.home

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.HomeMateriaBinding
import com.selvoro.products.client.zeus.ZeusHttpClientProvider
import com.selvoro.products.client.zeus.repository.PreferencesRepository
import com.selvoro.receitasmobile.core.remoteconfig.RemoteConfigImpl
import com.selvoro.receitasmobile.dependence.retrofit.RetrofitModule
import com.selvoro.receitasmobile.home.repository.FeedRepositoryImpl
import com.selvoro.receitasmobile.home.viewmodel.HomeViewModel
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ContentServer
import standin.StandInServer

/** The Home tab shows the stand-in's feed, one rail of each type, and a recipe opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // every row laid out: a banner slot is empty until its ad loads
class HomeFragmentTest {

    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Before
    fun setUp() {
        StandInServer.start()
        ContentServer.register()
        RemoteConfigImpl.update(mapOf("home_rail_ana_maria_id" to "ana"))
        stopKoin() // the Application's own
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(RetrofitModule.retrofitModule, module {
                viewModel { HomeViewModel(FeedRepositoryImpl(get()), Dispatchers.IO) }
                single { PreferenceViewModel(PreferencesRepository(ZeusHttpClientProvider())) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        RemoteConfigImpl.update(emptyMap())
    }

    @Test
    fun `the home shows a rail of each type and a recipe opens its details`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navController = NavController(activity)
        val screen = ScreenNavigator()
        navController.navigatorProvider.addNavigator(screen)
        navController.graph = navController.createGraph(startDestination = "home") {
            addDestination(NavDestination(screen).apply { route = "home" })
            addDestination(NavDestination(screen).apply { route = "recipe"; addDeepLink("receitas://recipe/{id}") })
        }
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), navController)

        val rv = fragment.requireView().findViewById<RecyclerView>(HomeIds.fragment_home_rv)
        val deadline = System.currentTimeMillis() + 10_000
        while (rv.adapter!!.itemCount < 7 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val holders = (0 until rv.adapter!!.itemCount).map {
            rv.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            rv.findViewHolderForAdapterPosition(it)!!.javaClass.simpleName
        }
        assertEquals(
            listOf(
                "CategoryRailViewHolder", "ContentTypeBannerAdViewHolder", "RecipesCarouselViewHolder",
                "PlaylistRailViewHolder", "RecipeRailViewHolder", "ContentTypeBannerAdViewHolder", "ContentRailViewHolder"
            ),
            holders
        )

        rv.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        val carousel = HomeMateriaBinding.bind(rv.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals(2, carousel.rv.adapter!!.itemCount)
        carousel.rv.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("recipe", navController.currentDestination?.route)
        assertEquals("r1", navController.currentBackStackEntry?.arguments?.getString("id"))
    }
}
