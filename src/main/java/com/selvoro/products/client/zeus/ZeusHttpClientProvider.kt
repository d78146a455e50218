package com.selvoro.products.client.zeus

import com.apollographql.apollo.ApolloClient
import com.selvoro.receitasmobile.core.ServerSettings
import okhttp3.OkHttpClient

/**
 * Builds the Apollo client of the Zeus GraphQL server. [authorization] gives the signed-in user's
 * token, sent as the Authorization header, or null when nobody is signed in.
 */
class ZeusHttpClientProvider(private val authorization: () -> String? = { null }) {

    fun apollo(): ApolloClient =
        ApolloClient.builder()
            .serverUrl(ServerSettings.resolve(SERVER_URL))
            .okHttpClient(
                OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        val token = authorization()
                        chain.proceed(
                            if (token == null) chain.request()
                            else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                        )
                    }
                    .build()
            )
            .build()

    companion object {
        const val SERVER_URL = "https://zeus.example/graphql"
    }
}
