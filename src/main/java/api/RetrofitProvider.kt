/*
 * Builds one shared Retrofit instance, using a default OkHttp client and a Gson converter, from
 * which callers obtain typed service interfaces with createService.
 */
package api

import com.google.gson.GsonBuilder
import com.selvoro.receitasmobile.core.ServerSettings
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {
    private val okHttpClient = OkHttpClient.Builder().build()
    private val gsonConverterFactory: GsonConverterFactory = GsonConverterFactory.create(GsonBuilder().create())

    /**
     * The Kotlin object is initialised on first access, so the base URL is resolved once and then
     * fixed for every service created.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(ServerSettings.resolve("https://feed.example/tenants/"))
        .addConverterFactory(gsonConverterFactory)
        .client(okHttpClient)
        .build()

    fun <T> createService(service: Class<T>): T = retrofit.create(service)
}
