package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the app under Robolectric as a device would: from an intent, following the activities it starts. */
object Launch {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The manifest's launcher intent, or with [data] the VIEW intent a link sends to the same activity. */
    fun launcherIntent(data: String? = null): Intent {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return if (data == null) launcher
        else Intent(Intent.ACTION_VIEW, android.net.Uri.parse(data)).setComponent(launcher.component)
    }

    /**
     * Starts [intent]'s activity and each activity it goes on to start, until one other than the
     * first has started and the main thread is idle, or [timeoutMillis] pass; returns the last.
     */
    fun run(intent: Intent, timeoutMillis: Long = 20_000): Activity {
        val first = start(intent)
        var current = first
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) current = start(next)
            else if (current !== first) break
            else Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return current
    }

    /** Runs the main looper until [condition] holds or 15 s pass, and asserts that it holds. */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The texts of the shown TextViews of [activity], in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return texts
    }

    /** Draws [activity]'s window into [file] as PNG (needs native graphics). */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
