/*
 * Drives the AppAuth login started by LoginActivityCompose against StandInServer, with
 * AccountServer's user registered and AuthManager initialized fresh for each test. Robolectric
 * does not deliver started activities by itself, so the test takes each intent from the shadow
 * application's queue and starts the next activity on its own. Login starts the management
 * activity, and the management activity starts the browser view intent. The test fetches the
 * browser URL without following redirects, so the app's redirect comes back in the Location
 * header. That redirect goes back to the management activity, whose next started intent goes back
 * to the login screen. Without SignIn.installBrowser, login opens the unsupported browser screen
 * instead.
 */
package com.selvoro.receitasmobile.authentication

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.selvoro.obderix.connect.mobile.externaluseragentauth.exception.UnsupportedBrowserErrorActivity
import com.selvoro.receitasmobile.login.LoginActivityCompose
import com.selvoro.receitasmobile.saverecipe.SignIn
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AccountServer
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The server and the registered account exist before AuthManager is initialized, and
        // tearDown stops the server after each test.
        StandInServer.start()
        AccountServer.register()
        AuthManager.initialize(app)
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun `login from LoginActivityCompose ends logged in as the service's user, and logout clears it`() {
        // The second test leaves this call out, and its login ends on
        // UnsupportedBrowserErrorActivity.
        SignIn.installBrowser()
        val login = Robolectric.buildActivity(LoginActivityCompose::class.java).setup()

        // AppAuth hands the request to its management activity, which opens the browser.
        val start = shadowOf(app).nextStartedActivity
        assertEquals(AuthorizationManagementActivity::class.java.name, start.component?.className)
        // Passing the queued intent into buildActivity gives the management activity the
        // authorization request that login built.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)

        // The browser step: the stand-in signs the test user in and redirects to the app.
        val redirect = (URL(browser.data.toString()).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }
            .getHeaderField("Location")
        // The pause and resume cycle makes the management activity handle the response it received
        // as a new intent, since it acts on it when it resumes.
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(redirect)))
            .pause().resume()
        // The intent the management activity starts next carries the result back to the login
        // screen.
        login.newIntent(shadowOf(app).nextStartedActivity)

        // Finishing the login runs asynchronously after the redirect, so the checks wait until
        // AuthManager reports a login.
        SignIn.idleUntil { AuthManager.isLoggedIn() }
        assertEquals(AccountServer.GLB_ID, AuthManager.getUserId())
        // Both ways of reading the global id must agree.
        assertEquals(AuthManager.glbId, AuthManager.getGlobalId())
        assertEquals(AccountServer.NAME, AuthManager.currentUser()?.name)
        assertEquals(AccountServer.EMAIL, AuthManager.currentUser()?.email)
        val token = AuthManager.getToken()
        assertTrue(token.isNotEmpty())
        // A successful login closes the login screen.
        assertTrue(login.get().isFinishing)

        AuthManager.logout(app)
        // Logout clears the login state, the token and the current user.
        assertFalse(AuthManager.isUserLoggedIn())
        assertEquals("", AuthManager.getToken())
        assertEquals(null, AuthManager.currentUser())
    }

    @Test
    fun `without a browser the login opens the unsupported browser screen`() {
        Robolectric.buildActivity(LoginActivityCompose::class.java).setup()

        assertEquals(UnsupportedBrowserErrorActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
