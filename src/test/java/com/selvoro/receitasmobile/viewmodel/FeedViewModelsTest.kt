/*
 * Builds a Koin container holding only the Retrofit module, pointed at the servers started by
 * StandInServer and ContentServer, and hands its Retrofit to the home repositories. Each test
 * calls a loading method. awaitValue then observes the LiveData, idling the main looper until a
 * value passes its check or 10 s pass. The feed test checks row types and first items; the
 * secondary test feeds homeEvent back into onHomeEvent and expects an error state for an unknown
 * page.
 */
package com.selvoro.receitasmobile.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.dependence.retrofit.RetrofitModule
import com.selvoro.receitasmobile.home.repository.FeedRepositoryImpl
import com.selvoro.receitasmobile.home.viewmodel.HomeViewModel
import com.selvoro.receitasmobile.repository.home.HomeSecondaryRepositoryImpl
import com.selvoro.receitasmobile.viewmodel.home.HomeSecondaryViewModel
import home.feed.HomeCategories
import home.feed.HomeFeedAd
import home.feed.HomeFeedItems
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentServer
import standin.StandInServer

/** The home screens' view models load through their repositories from the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedViewModelsTest {

    private lateinit var koin: Koin

    @Before
    fun setUp() {
        StandInServer.start()
        ContentServer.register()
        // koinApplication builds a container that isn't started globally; koin.get() below
        // resolves from it.
        koin = koinApplication {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(RetrofitModule.retrofitModule)
        }.koin
    }

    @Test
    fun `the home feed reaches the list as rows typed for its view holders`() {
        // Dispatchers.IO keeps loading off the main thread, which awaitValue keeps idling
        // meanwhile.
        val viewModel = HomeViewModel(FeedRepositoryImpl(koin.get()), Dispatchers.IO)

        viewModel.loadFeed()
        val rows = awaitValue(viewModel.feed) { !it.loading }.result!!

        // Row types in list order; rows 1 and 5 share type 4, and row 1 is the ad checked below.
        assertEquals(listOf(0, 4, 1, 2, 3, 4, 3), rows.map { it.type })
        assertEquals("Bolos", ((rows[0].item as HomeFeedItems<*>).list.first() as HomeCategories).name)
        assertEquals("HOME1_M", (rows[1].item as HomeFeedAd).tvgPos)
    }

    @Test
    fun `a page that can't be loaded shows the error state`() {
        val viewModel = HomeSecondaryViewModel(HomeSecondaryRepositoryImpl(koin.get()), Dispatchers.IO)
        // Events the view model posts are handed back to it, as a screen observing homeEvent
        // would.
        viewModel.homeEvent.observeForever { viewModel.onHomeEvent(it) }

        viewModel.loadHome("unknown", "receitas", false)
        val model = awaitValue(viewModel.homeUiModel) { !it.isLoading }

        assertTrue(model.isError)
        assertTrue(model.throwable != null && model.result == null)
    }

    private fun <T> awaitValue(liveData: LiveData<T>, done: (T) -> Boolean): T {
        val observed = mutableListOf<T>()
        // Every posted value is kept, so the last one is the newest state.
        liveData.observeForever { observed.add(it) }
        val deadline = System.currentTimeMillis() + 10_000
        // Stops when the newest value passes done or the 10 s deadline passes; with no value yet
        // the check is false and waiting goes on.
        while (observed.lastOrNull()?.let(done) != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Throws if nothing was observed by the deadline; otherwise it returns the latest value,
        // even one that failed done.
        return observed.last()
    }
}
