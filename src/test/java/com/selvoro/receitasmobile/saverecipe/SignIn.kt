/*
 * Drives a full AppAuth sign-in under Robolectric. through starts the login screen, gives the next
 * started activity to AuthorizationManagementActivity, and requests the authorization URL without
 * following redirects so it can read the Location header. It then feeds that redirect back as the
 * response and waits until AuthManager reports a logged-in user. installBrowser runs first so the
 * authorization request can resolve an activity that views http and https links, and idleUntil is
 * the polling helper the tests also call.
 */
package com.selvoro.receitasmobile.saverecipe

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.login.LoginActivityCompose
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Signs the account stand-in's user in through the login screen [login] starts, as LoginTest does. */
object SignIn {

    /**
     * Read on every access, so it always returns the application Robolectric created for the
     * running test.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    fun through(login: Intent = Intent(app, LoginActivityCompose::class.java)) {
        installBrowser()
        val screen = Robolectric.buildActivity(LoginActivityCompose::class.java, login).setup()
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Redirects are turned off so the response's Location header holds the redirect URI itself
        // rather than a followed page.
        val redirect = (URL(shadowOf(app).nextStartedActivity.data.toString()).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }
            .getHeaderField("Location")
        // The response is handled when the activity resumes, so the activity is paused and resumed
        // after it receives the intent; that starts the completion intent read on the next line.
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(redirect))).pause().resume()
        screen.newIntent(shadowOf(app).nextStartedActivity)
        idleUntil { AuthManager.isLoggedIn() }
    }

    /**
     * Idles the main looper and sleeps 20 ms per round until condition holds or about 10 s pass.
     * It never fails on timeout, so callers must assert afterwards. The last idle runs work queued
     * during the final round.
     */
    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Installs a package with one activity whose filter takes VIEW on http and https in the
     * BROWSABLE and DEFAULT categories, which are the categories a browser activity declares.
     */
    fun installBrowser() {
        val pm = shadowOf(app.packageManager)
        val component = ComponentName("test.browser", "test.browser.Main")
        pm.installPackage(PackageInfo().apply {
            packageName = component.packageName
            signatures = arrayOf(Signature("00"))
            applicationInfo = ApplicationInfo().apply { packageName = component.packageName }
        })
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }
}
