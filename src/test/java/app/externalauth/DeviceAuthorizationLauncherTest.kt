/*
 * Follows a device activation through the browser. The launcher from
 * DeviceAuthorizationLauncherFactory starts ExternalUserAgentSessionActivity, and that activity
 * opens the activation page. The page address must start with the resolved auto-activate URL
 * carrying the activation redirect, and end with the platform, then the code, then the extra
 * parameters. Sending the activation URI back to the session activity as a new intent then gives
 * the callback exactly one success and finishes the activity.
 */
package app.externalauth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.selvoro.obderix.connect.externaluseragentauth.ExternalUserAgentCallback
import com.selvoro.obderix.connect.externaluseragentauth.session.ExternalUserAgentSessionActivity
import com.selvoro.obderix.connect.externaluseragentauth.session.SessionUris
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.core.ServerSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceAuthorizationLauncherTest {

    @Test
    fun `the activation page opens in the browser and its redirect reports success`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AuthManager.initialize(activity)
        val outcomes = mutableListOf<String>()
        DeviceAuthorizationLauncherFactory(activity).createLauncher().launchSession("ABC123", mapOf("tv" to "1"), object : ExternalUserAgentCallback {
            override fun onSuccess() { outcomes.add("success") }
            override fun onError(error: Throwable) { outcomes.add("error") }
            override fun onCancel() { outcomes.add("cancel") }
        })

        // Robolectric records started activities but does not launch them, so the launcher's
        // intent is replayed into a real ExternalUserAgentSessionActivity.
        val start = shadowOf(activity).nextStartedActivity
        val session = Robolectric.buildActivity(ExternalUserAgentSessionActivity::class.java, start).setup()
        val page = shadowOf(session.get()).nextStartedActivity.data.toString()
        assertTrue(page, page.startsWith(ServerSettings.resolve("https://ativar.media.example/auto-activate?redirect_uri=${SessionUris.getActivationUri()}")))
        assertTrue(page, page.endsWith("&platform=android-app&code=ABC123&tv=1"))

        // pause, newIntent, resume matches the order in which a browser redirect returns to a
        // running activity.
        session.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(SessionUris.getActivationUri()))).resume()
        assertEquals(listOf("success"), outcomes)
        assertTrue(session.get().isFinishing)
    }
}
