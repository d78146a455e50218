/*
 * Declares a Koin module that tells the dependency graph how to build each repository and the post
 * API. Every entry is a factory, so each injection builds a new instance. Most entries bind an
 * interface to its implementation and pass in a service fetched from the graph. The post API is
 * built from a Retrofit instance that must be registered in another loaded module.
 */
package com.selvoro.receitasmobile.dependence.repository

import com.selvoro.receitasmobile.home.repository.FeedRepository
import com.selvoro.receitasmobile.home.repository.FeedRepositoryImpl
import com.selvoro.receitasmobile.home.retrofit.service.FeedService
import com.selvoro.receitasmobile.repository.home.HomeRepository
import com.selvoro.receitasmobile.repository.home.HomeSecondaryRepositoryImpl
import com.selvoro.receitasmobile.repository.post.PostApi
import com.selvoro.receitasmobile.repository.post.PostRepository
import com.selvoro.receitasmobile.repository.recipes.RecipesRecommendationsRepository
import com.selvoro.receitasmobile.repository.recipes.RecipesRecommendationsRepositoryImpl
import com.selvoro.receitasmobile.repository.recipes.RecipesRepository
import com.selvoro.receitasmobile.repository.recipes.RecipesRepositoryImpl
import com.selvoro.receitasmobile.repository.recommendation.RecommendationsRepository
import com.selvoro.receitasmobile.repository.recommendation.RecommendationsRepositoryImpl
import com.selvoro.receitasmobile.repository.remoteconfig.RemoteConfigRepository
import com.selvoro.receitasmobile.repository.remoteconfig.RemoteConfigRepositoryImpl
import com.selvoro.receitasmobile.repository.search.SearchRepository
import com.selvoro.receitasmobile.repository.search.SearchRepositoryImpl
import com.selvoro.receitasmobile.retrofit.service.HomeService
import com.selvoro.receitasmobile.retrofit.service.RecipesService
import com.selvoro.receitasmobile.retrofit.service.RecommendationsService
import com.selvoro.receitasmobile.retrofit.service.SearchService
import com.selvoro.receitasmobile.video.repository.video.VideoRepository
import com.selvoro.receitasmobile.video.repository.video.VideoRepositoryImpl
import com.selvoro.receitasmobile.video.retrofit.service.PlaylistService
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create
import app.search.RemoteSearchCategoryProvider
import app.search.SearchCategoryProvider

object RepositoryModule {
    /**
     * Held as a property so whatever starts Koin can load this module together with the modules
     * that supply the services and Retrofit.
     */
    val repositoryModule = module {
        // Registered under its concrete class, and its one argument is resolved by type at
        // injection time.
        factory { PostRepository(get()) }
        // Fails at resolution time if no Retrofit definition is loaded, and calls create again on
        // every request.
        factory { providePostApi(get()) }
        // The type argument on factory sets the key, so callers ask for the interface and receive
        // this implementation.
        factory<RecipesRepository> { RecipesRepositoryImpl(get<RecipesService>()) }
        factory<RecipesRecommendationsRepository> { RecipesRecommendationsRepositoryImpl(get<RecommendationsService>()) }
        // Receives the same service type as the recommendations repository above, resolved
        // separately.
        factory<RecommendationsRepository> { RecommendationsRepositoryImpl(get<RecommendationsService>()) }
        factory<VideoRepository> { VideoRepositoryImpl(get<PlaylistService>()) }
        factory<FeedRepository> { FeedRepositoryImpl(get<FeedService>()) }
        // Built with no dependencies from the graph.
        factory<SearchCategoryProvider> { RemoteSearchCategoryProvider() }
        factory<HomeRepository> { HomeSecondaryRepositoryImpl(get<HomeService>()) }
        factory<SearchRepository> { SearchRepositoryImpl(get<SearchService>()) }
        factory<RemoteConfigRepository> { RemoteConfigRepositoryImpl() }
    }

    /**
     * The reified Retrofit extension, the same as create(PostApi::class.java), returns a proxy
     * that turns the interface's annotated methods into HTTP calls.
     */
    private fun providePostApi(retrofit: Retrofit) = retrofit.create<PostApi>()

}
