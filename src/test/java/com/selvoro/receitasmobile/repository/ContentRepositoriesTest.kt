/*
 * Reads the content server through the services of a standalone Koin with RetrofitModule, and
 * checks what each repository maps from it. Before each test, StandInServer starts, ContentServer
 * registers its content and a new Koin is built, so each test gets fresh singletons. Each
 * repository gets its service from koin.get(), typed by its constructor parameter. The suspend
 * calls run under runBlocking. The tests cover the feed with its banners, a secondary page with an
 * inserted ad, search, recipe details with a missing id, a playlist, and the offline case.
 */
package com.selvoro.receitasmobile.repository

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.core.exception.NoConnectivityException
import com.selvoro.receitasmobile.dependence.retrofit.RetrofitModule
import com.selvoro.receitasmobile.home.repository.FeedRepositoryImpl
import com.selvoro.receitasmobile.repository.exception.RecipeDetailNotFoundException
import com.selvoro.receitasmobile.repository.home.HomeSecondaryRepositoryImpl
import com.selvoro.receitasmobile.repository.model.HomeSecondary
import com.selvoro.receitasmobile.repository.model.HomeSecondaryAd
import com.selvoro.receitasmobile.repository.model.HomeType
import com.selvoro.receitasmobile.repository.recipes.RecipesRepositoryImpl
import com.selvoro.receitasmobile.repository.search.SearchRepositoryImpl
import com.selvoro.receitasmobile.retrofit.entity.FeedContentEntity
import com.selvoro.receitasmobile.video.repository.video.VideoRepositoryImpl
import home.feed.Feed
import home.feed.FeedAd
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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

/** The repositories read the content stand-in through RetrofitModule's services and map it. */
@RunWith(RobolectricTestRunner::class)
class ContentRepositoriesTest {

    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The server stays up for the whole class: Koin's singles keep the address they were built with.
        StandInServer.start()
        ContentServer.register()
        // A new Koin is built for each test, after the server is up, so its services use the
        // current address.
        koin = koinApplication {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(RetrofitModule.retrofitModule)
        }.koin
    }

    @Test
    fun `the feed keeps its rails in order and places the banners among them`() = runBlocking {
        val feed = FeedRepositoryImpl(koin.get()).getFeed()

        // Seven rows: the rails keep their order and a banner-ad row sits in two places among
        // them.
        assertEquals(
            listOf("categories", "banner-ad", "recipes", "playlist", "materia", "banner-ad", "materia"),
            feed.map { it.type.type }
        )
        // The banners are numbered by their order in the feed.
        assertEquals(listOf("HOME1_M", "HOME2_M"), feed.filterIsInstance<FeedAd>().map { it.tvgPos })
        val categories = feed.first() as Feed
        assertEquals("Bolos", (categories.content.first() as FeedContentEntity.ContentTypeCategoriesEntity).name)
        // Index 3 is the playlist rail, mapped to its HomeType.
        assertEquals(HomeType.CONTENT_TYPE_PLAYLIST, feed[3].type)
    }

    @Test
    fun `a secondary page keeps its materias and places an ad after the second`() = runBlocking {
        val page = HomeSecondaryRepositoryImpl(koin.get()).getHome("bolos", "receitas-doces")

        // Anything that is not a HomeSecondary maps to null, so index 2 is the ad placed after the
        // second materia.
        assertEquals(listOf("r1", "r2", null, "a1"), page.map { (it as? HomeSecondary)?.id })
        assertEquals("Em Receitas Doces", (page[0] as HomeSecondary).subtitle)
        assertEquals("HOME1_M", (page[2] as HomeSecondaryAd).ad.position)
    }

    @Test
    fun `search finds a recipe by a word of its title`() = runBlocking {
        // The uppercase, unaccented query matches the accented title, so the search ignores case
        // and accents.
        val page = SearchRepositoryImpl(koin.get()).search("FUBA", 1)

        assertEquals(1, page.total)
        val recipe = page.recipes!!.single()
        assertEquals("Bolo de fubá cremoso", recipe.title)
        assertEquals("1 forma", recipe.portion)
        assertEquals("Em Receitas Doces", recipe.location)
    }

    @Test
    fun `a recipe is read by id and an unknown id is not found`() = runBlocking {
        val repository = RecipesRepositoryImpl(koin.get())

        val recipe = repository.getRecipeDetails("r1")
        assertEquals(
            listOf("3 cenouras médias", "1/2 xícara de óleo", "2 xícaras de farinha de trigo"),
            recipe.ingredientsLists!!.single().items.map { it.text }
        )
        // Only the first media item carries a video.
        assertEquals(listOf("9001", null, null), recipe.media.map { it.videoUrl })
        assertThrows(RecipeDetailNotFoundException::class.java) {
            // assertThrows takes a plain lambda, so the suspend call needs its own runBlocking
            // inside it.
            runBlocking { repository.getRecipeDetails("nope") }
        }
        // runBlocking returns its last value, and this Unit keeps the test method's return type
        // void.
        Unit
    }

    @Test
    fun `a playlist is read by id`() = runBlocking {
        val videos = VideoRepositoryImpl(koin.get()).getPlaylistVideos("pl1")

        assertEquals(listOf("Bolo de cenoura", "Frango assado"), videos.map { it.title })
    }

    @Test
    fun `offline, a request fails with NoConnectivityException before it is sent`() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no capabilities for the active network, the request is expected to fail before it
        // is sent.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)

        assertThrows(NoConnectivityException::class.java) {
            runBlocking { FeedRepositoryImpl(koin.get()).getFeed() }
        }
    }
}
