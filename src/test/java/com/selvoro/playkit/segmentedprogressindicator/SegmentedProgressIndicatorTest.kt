/*
 * Checks that SegmentedProgressIndicator advances a step only after that step is loaded, and that
 * time spent paused does not count toward it. The indicator sits in a Robolectric activity, and a
 * listener records each completed and selected step. The test moves virtual time forward through
 * the shadowed main looper and checks both lists after each move. A step duration of 1 means step
 * 1 finishes after 500 ms before the pause plus 700 ms after it, but not during the 5 s it spends
 * paused.
 */
package com.selvoro.playkit.segmentedprogressindicator

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SegmentedProgressIndicatorTest {

    @Test
    fun `a loaded step completes and holds there, and holds while paused`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val completed = mutableListOf<Int>()
        val selected = mutableListOf<Int>()
        val indicator = SegmentedProgressIndicator(activity)
        activity.setContentView(indicator)
        indicator.stepCompletionListener(object : SegmentedProgressIndicator.StepCompletionListener {
            override fun onStepComplete(step: Int) {
                completed += step
            }

            override fun onStepSelected(step: Int) {
                selected += step
            }
        })
        indicator.stepDuration(1)
        indicator.steps(3)
        // Time passes only when the test idles this looper, so each idleFor sets exactly how much
        // the indicator's timers see.
        val looper = shadowOf(Looper.getMainLooper())

        indicator.load(0)
        looper.idleFor(Duration.ofSeconds(5))
        // Five seconds is far longer than one step, yet only step 0 completes, because step 1 has
        // not been loaded.
        assertEquals(listOf(0), completed)
        assertEquals(listOf(0), selected) // the next step waits for its load

        indicator.load(1)
        looper.idleFor(Duration.ofMillis(500))
        // Step 1 has run for 500 ms of its duration when it is paused.
        indicator.pause()
        looper.idleFor(Duration.ofSeconds(5))
        // Five paused seconds would be enough to finish the step if pausing did not hold it.
        assertEquals(listOf(0), completed)

        indicator.resume()
        looper.idleFor(Duration.ofMillis(700))
        // The 500 ms before the pause plus these 700 ms make 1200 ms of running time, enough for a
        // duration of 1 only if the paused time was not counted.
        assertEquals(listOf(0, 1), completed)
        assertEquals(listOf(0, 1), selected)
    }
}
