/*
 * Shows a splash screen, then chooses where to send the user once a chain of asynchronous results
 * finishes. onCreate registers LiveData observers first and then schedules a one-shot timer task.
 * The preference result triggers the remote config fetch, and the config result triggers
 * routeAfterSplash. Routing either finishes the splash, opens MainActivity plainly, or opens it
 * with the launch intent's link as a "deeplink" extra. onDestroy cancels the timer, so a task that
 * has not yet run is dropped.
 */
package com.selvoro.receitasmobile.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.receitasmobile.core.extensions.isRecipeDeeplinkAppUrl
import com.selvoro.receitasmobile.core.extensions.isVideoDeeplinkAppUrl
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import com.selvoro.receitasmobile.ui.main.MainActivity
import com.selvoro.receitasmobile.viewmodel.remoteconfig.RemoteConfigViewModel
import java.util.Timer
import java.util.TimerTask
import org.koin.android.ext.android.inject
import app.state.Result

class SplashActivity : AppCompatActivity() {

    /**
     * Delay in milliseconds before the preference load starts.
     */
    private val splashDurationMillis = 3000L

    /**
     * Kept so onDestroy can cancel the pending task; it is set to null once the activity is
     * destroyed.
     */
    private var splashTimer: Timer? = null


    private val remoteConfigViewModel: RemoteConfigViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    private val preferenceViewModel: PreferenceViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the timer is scheduled, which also resolves both lazy injections on the main
        // thread before the timer thread reads preferenceViewModel.
        observeViewModels()

        val splashTimer = Timer()
        this.splashTimer = splashTimer
        // After 3000 ms a background timer thread loads preferences. A Success or Error result then
        // fetches remote config, and any config result routes away from the splash.
        splashTimer.schedule(object : TimerTask() {
            override fun run() {
                preferenceViewModel.loadPreferences()
            }
        }, splashDurationMillis)
    }

    override fun onDestroy() {
        splashTimer?.cancel()
        splashTimer = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without a "deeplink" extra the intent's own link is used; an intent with neither is ignored.
        val deeplink = intent.getStringExtra("deeplink") ?: intent.dataString ?: return
        openMainWithDeeplink(deeplink)
    }

    private fun openMainWithDeeplink(deeplink: String) {
        val mainIntent = Intent(this, MainActivity::class.java).apply {
            putExtra("deeplink", deeplink)
            // These flags make MainActivity the root of a fresh task and clear the activities
            // already in it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(mainIntent)
        // Finishing the splash keeps it off the back stack.
        finish()
    }

    private fun hasDeeplinkData(): Boolean {
        val uri: Uri? = intent.data
        // A null Uri becomes the string "null" through Kotlin's nullable toString, so both checks
        // still get a value.
        val data = uri.toString()
        return data.isVideoDeeplinkAppUrl() || data.isRecipeDeeplinkAppUrl()
    }

    private fun observeViewModels() {
        preferenceViewModel.preferenceState().observe(this) { result ->
            if (result is Result.Success || result is Result.Error) {
                remoteConfigViewModel.fetchRemoteConfig()
            }
        }

        // The config value is ignored; any emission, success or failure, routes.
        remoteConfigViewModel.getConfigResult().observe(this) {
            routeAfterSplash()
        }
    }

    private fun isLauncherIntent(intent: Intent): Boolean {
        // True for a launcher start while the splash is not the root of its task.
        return intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            Intent.ACTION_MAIN == intent.action &&
            !isTaskRoot
    }

    private fun openMainActivity() {
        // No flags are set here, so the existing task is kept.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun routeAfterSplash() {
        when {
            // Order matters: the launcher check runs before a launch without deeplink data opens
            // MainActivity.
            isLauncherIntent(intent) -> finish()
            !hasDeeplinkData() -> openMainActivity()
            else -> openMainWithDeeplink(intent.data.toString())
        }
    }
}
