package com.selvoro.receitasmobile.dependence

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.dependence.retrofit.RetrofitModule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner

/**
 * Koin builds every definition of the data modules with the Application's context. RepositoryModule
 * and ViewModelModules join this list once AuthManager, PreferenceManager and the Zeus client are
 * in the build.
 */
@RunWith(RobolectricTestRunner::class)
class DataModulesTest {

    @Test
    fun `every definition of the data modules resolves`() {
        koinApplication {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(RetrofitModule.retrofitModule)
        }.checkModules()
    }
}
