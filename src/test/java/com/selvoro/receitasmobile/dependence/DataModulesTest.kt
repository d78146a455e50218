/*
 * Has Koin build the app's data, repository, view model and application modules together with an
 * Android context, so a definition whose dependency is missing fails the test. Each test builds
 * its own koinApplication instead of starting a global one. The second test resolves OkHttpClient
 * from RetrofitModule alone and checks its timeouts.
 */
package com.selvoro.receitasmobile.dependence

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.ReceitasApplication
import com.selvoro.receitasmobile.dependence.repository.RepositoryModule
import com.selvoro.receitasmobile.dependence.retrofit.RetrofitModule
import com.selvoro.receitasmobile.dependence.viewmodel.ViewModelModules
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner

/** Koin builds every definition of the app's modules and the Application's own with its context. */
@RunWith(RobolectricTestRunner::class)
class DataModulesTest {

    @Test
    fun `every definition of the data modules resolves`() {
        // checkModules creates every definition in this standalone application and fails on the
        // first one that cannot be resolved.
        koinApplication {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(RetrofitModule.retrofitModule, RepositoryModule.repositoryModule, ReceitasApplication.appModule)
            // ViewModelModules.modules is already a list of modules, so it is passed in its own
            // call.
            modules(ViewModelModules.modules)
        }.checkModules()
    }

    @Test
    fun `the data client gives up after twenty seconds`() {
        val client = koinApplication {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            // RetrofitModule alone is enough to build the HTTP client.
            modules(RetrofitModule.retrofitModule)
        }.koin.get<OkHttpClient>()
        // OkHttp's call timeout limits the whole call, not just its connect step, and both are 20
        // 000 ms here.
        assertEquals(20_000, client.callTimeoutMillis)
        assertEquals(20_000, client.connectTimeoutMillis)
    }
}
