/*
 * Sets up networking for Koin: a factory builds an OkHttpClient from the Android Context, and
 * singletons build Retrofit instances on top of it, each with a base URL resolved through
 * ServerSettings and Gson conversion. One singleton exposes the plain Retrofit, and six others
 * each build their own Retrofit and turn it into a service interface. Because the client is a
 * factory, every singleton gets its own client when Koin first creates it. A Context must be
 * resolvable in Koin, since createOkHttpClient receives one through get().
 */
package com.selvoro.receitasmobile.dependence.retrofit

import android.content.Context
import com.selvoro.receitasmobile.core.ServerSettings
import com.selvoro.receitasmobile.home.retrofit.service.FeedService
import com.selvoro.receitasmobile.retrofit.service.HomeService
import com.selvoro.receitasmobile.retrofit.service.RecipesService
import com.selvoro.receitasmobile.retrofit.service.RecommendationsService
import com.selvoro.receitasmobile.retrofit.service.SearchService
import com.selvoro.receitasmobile.video.retrofit.service.PlaylistService
import app.network.interceptor.NetworkConnectivityInterceptor
import java.util.concurrent.TimeUnit
import analytics.tracking.NetworkStatus
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitModule {

    val retrofitModule: Module = module {
        // A new client is built on every lookup; the services below are singletons.
        factory { createOkHttpClient(get()) }
        // The Retrofit that RepositoryModule's PostApi is made from.
        single {
            // Bound under the Retrofit type, so any get<Retrofit>() receives this one instance,
            // built on its first request.
            Retrofit.Builder()
                .baseUrl(ServerSettings.resolve("https://api.cookbook.example/"))
                .client(get<OkHttpClient>())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        // Each service block builds a separate Retrofit rather than reusing the one above, so a
        // change to the base URL, client or converter has to be repeated in all seven blocks.
        single {
            // The explicit type tells Koin which binding get() resolves; here it is the client
            // factory.
            val client: OkHttpClient = get()
            Retrofit.Builder()
                .baseUrl(ServerSettings.resolve("https://api.cookbook.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RecipesService::class.java)
        }
        single {
            val client: OkHttpClient = get()
            Retrofit.Builder()
                .baseUrl(ServerSettings.resolve("https://api.cookbook.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RecommendationsService::class.java)
        }
        single {
            val client: OkHttpClient = get()
            Retrofit.Builder()
                .baseUrl(ServerSettings.resolve("https://api.cookbook.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FeedService::class.java)
        }
        single {
            val client: OkHttpClient = get()
            Retrofit.Builder()
                .baseUrl(ServerSettings.resolve("https://api.cookbook.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HomeService::class.java)
        }
        single {
            val client: OkHttpClient = get()
            Retrofit.Builder()
                .baseUrl(ServerSettings.resolve("https://api.cookbook.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PlaylistService::class.java)
        }
        single {
            val client: OkHttpClient = get()
            Retrofit.Builder()
                .baseUrl(ServerSettings.resolve("https://api.cookbook.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SearchService::class.java)
        }
    }

    /**
     * All four timeouts are 20 seconds; callTimeout bounds the whole call, so a call that stays
     * inside each per-phase limit still fails once 20 seconds pass in total.
     */
    private fun createOkHttpClient(context: Context) =
        OkHttpClient.Builder()
            .readTimeout(20000L, TimeUnit.MILLISECONDS)
            .writeTimeout(20000L, TimeUnit.MILLISECONDS)
            .callTimeout(20000L, TimeUnit.MILLISECONDS)
            .connectTimeout(20000L, TimeUnit.MILLISECONDS)
            .apply {
                val loggingInterceptor = HttpLoggingInterceptor().apply {
                    // At NONE the interceptor passes traffic through without logging anything.
                    level = HttpLoggingInterceptor.Level.NONE
                }
                addInterceptor(loggingInterceptor)
                // Application interceptors run in the order they are added, so the logging
                // interceptor sees each request before the connectivity check does.
                addInterceptor(NetworkConnectivityInterceptor(NetworkStatus(context)))
            }
            .build()

}
