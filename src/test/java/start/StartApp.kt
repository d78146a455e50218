package start

import java.io.File
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandIns

/**
 * The start command (README): `mvn -B test -Dtest=StartApp -DstartApp=true`. Starts the stand-in
 * servers, launches the app from its launcher activity, lets the splash run and writes what the
 * screen shows. Skipped in the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        assumeTrue("run by the start command (-DstartApp=true)", System.getProperty("startApp") == "true")
        println("Stand-in servers on 127.0.0.1:${StandIns.startAll()}")

        val activity = Launch.run(Launch.launcherIntent(System.getProperty("startApp.deeplink")))

        println("Resumed activity: ${activity.javaClass.name}")
        println("Visible texts: ${Launch.visibleTexts(activity)}")
        println("Screenshot: ${Launch.screenshot(activity, File("target/start-screen.png")).absolutePath}")
    }
}
