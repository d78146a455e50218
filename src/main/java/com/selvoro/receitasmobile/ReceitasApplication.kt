package com.selvoro.receitasmobile

import ad.AppShareHelper
import android.app.Application
import com.selvoro.products.client.zeus.ZeusHttpClientProvider
import com.selvoro.products.client.zeus.repository.PreferencesRepository
import analytics.bus.HorizonEventListener
import app.segments.SegmentManager
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.core.preferences.PreferenceManager
import com.selvoro.receitasmobile.dependence.repository.RepositoryModule
import com.selvoro.receitasmobile.dependence.retrofit.RetrofitModule
import com.selvoro.receitasmobile.dependence.viewmodel.ViewModelModules
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.receitasmobile.video.cast.CastManager
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import io.meltaria.player.base.BaseObject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import standin.StandInCastServiceProvider

/**
 * Starts Koin with the app's modules and what the screens inject besides: the saved-recipe
 * preferences (one for the whole app) and the share helper.
 */
class ReceitasApplication : Application() {

    companion object {
        /** System property: true offers the stand-in cast device. */
        const val CAST_STAND_IN = "receitas.castStandIn"

        /** What the screens inject and no module provides. */
        val appModule = module {
            single { PreferenceViewModel(PreferencesRepository(ZeusHttpClientProvider { AuthManager.getToken().takeIf { it.isNotEmpty() } })) }
            single { AppShareHelper(androidContext()) }
        }

        /** The app's account in the audience segments service. */
        const val NAVEGG_ACCOUNT_ID = 1
    }

    override fun onCreate() {
        super.onCreate()
        AuthManager.initialize(this)
        PreferenceManager.initialize(this)
        BaseObject.applicationContext = this
        Tracking.initialize(this)
        HorizonEventListener.register(this)
        SegmentManager.start(this, NAVEGG_ACCOUNT_ID, AuthManager.getUserId())
        // The stand-in cast device is offered beside Google Cast when the setting asks (the tests' setting does).
        val castStandIn = System.getProperty(CAST_STAND_IN).toBoolean()
        CastManager.initialize(
            this, getString(R.string.chromecast_app_id), getString(R.string.cast_google_analytics_ua),
            if (castStandIn) listOf(StandInCastServiceProvider()) else listOf()
        )
        startKoin {
            androidContext(this@ReceitasApplication)
            modules(RetrofitModule.retrofitModule, RepositoryModule.repositoryModule, appModule)
            modules(ViewModelModules.modules)
        }
    }

    // Only a test host ends the application; the next one starts Koin anew.
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
