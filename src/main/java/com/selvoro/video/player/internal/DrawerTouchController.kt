/*
 * Puts the drawer's content view into one of three touch states and sends its touches through a
 * single shared GestureDetector. enable() blocks the content's children from touch, focus and
 * accessibility, and makes a tap call the open listener. show() blocks them the same way but
 * ignores taps. hide() and release() unblock the children and turn on gesture mode, where a tap
 * calls the close listener. Scrolls in any state go to scrollGestureHelper. Touches reach the
 * detector only after setOnOpenListener and setOnCloseListener have installed the touch listeners.
 */
package com.selvoro.video.player.internal

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES
import android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS
import android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
import androidx.core.view.GestureDetectorCompat
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.core.drawer.DrawerPlugin
import com.selvoro.video.player.plugin.core.drawer.view.DrawerContentView
import io.meltaria.player.base.BaseObject
import io.meltaria.player.plugin.ScrollGestureHelper

internal class DrawerTouchController(private val drawerPlugin: DrawerPlugin, private val scrollGestureHelper: ScrollGestureHelper) :
        PluginLifecycle, GestureDetector.OnGestureListener {

  /**
   * These views are looked up lazily, so drawerPlugin.view must already hold these ids when any
   * state or listener method first runs.
   */
  private val drawerContent by lazy { drawerPlugin.view.findViewById<DrawerContentView>(R.id.drawer_content) }
  private val drawerHeader by lazy { drawerPlugin.view.findViewById<View>(R.id.drawer_header) }
  private val closeButton by lazy { drawerPlugin.view.findViewById<View>(R.id.drawer_header_close_button) }

  // gesture mode means that the touch screen is handled by the gestureDetector
  private var gestureActive = false
  /**
   * onSingleTapUp checks this flag before secondaryTapEnabled, so open would win if both were
   * true, but no state method sets both.
   */
  private var primaryTapEnabled = false
  private var secondaryTapEnabled = false
  /**
   * The content, header and plugin view listeners all feed this one detector, so a gesture's down
   * and up events can be matched across them.
   */
  private val gestureDetector = GestureDetectorCompat(BaseObject.applicationContext, this)
  private var onOpenListener: () -> Unit = {}
  private var onCloseListener: () -> Unit = {}

  override fun hide() {
    enableGestureMode()
  }

  override fun enable() {
    gestureActive = false
    secondaryTapEnabled = false
    primaryTapEnabled = true
    // Touch, focus and accessibility for the children are switched together, so a blocked child is
    // neither tappable nor reachable by keyboard or screen reader.
    drawerContent.setShouldBlockChildrenTouch(true)
    drawerContent.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    drawerContent.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
  }

  private fun enableGestureMode() {
    gestureActive = true
    secondaryTapEnabled = true
    primaryTapEnabled = false
    drawerContent.setShouldBlockChildrenTouch(false)
    drawerContent.descendantFocusability = FOCUS_AFTER_DESCENDANTS
    drawerContent.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
  }

  override fun show() {
    gestureActive = false
    secondaryTapEnabled = false
    primaryTapEnabled = false
    drawerContent.setShouldBlockChildrenTouch(true)
    drawerContent.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    drawerContent.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun setOnOpenListener(listener: () -> Unit) {
    onOpenListener = listener
    // This returns the detector's result, and onDown always returns true, so the content view
    // claims each gesture from its first down event.
    drawerContent.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
  }

  override fun release() {
    enableGestureMode()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun setOnCloseListener(listener: () -> Unit) {
    closeButton.setOnClickListener { listener() }
    onCloseListener = listener
    // Outside gesture mode this returns false, leaving the event for other handlers, while the
    // header listener below always feeds the detector.
    drawerPlugin.view.setOnTouchListener { _, event ->
      if (gestureActive) {
        gestureDetector.onTouchEvent(event)
      } else false
    }
    drawerHeader.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
  }

  /**
   * Returning true on down is what lets the detector keep receiving the gesture's later events and
   * report taps and scrolls.
   */
  override fun onDown(event: MotionEvent) = true

  override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float) = false

  override fun onLongPress(event: MotionEvent) {}

  /**
   * Only the start and current events go to the helper, and its result decides whether the scroll
   * is consumed.
   */
  override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) =
          scrollGestureHelper.processTouchEvent(e1, e2)

  override fun onShowPress(event: MotionEvent) {}

  /**
   * For example, after enable() a tap calls onOpenListener and returns true, and after show() both
   * flags are false, so the tap returns false.
   */
  override fun onSingleTapUp(event: MotionEvent) = when {
    primaryTapEnabled -> {
      onOpenListener()
      true
    }
    secondaryTapEnabled -> {
      onCloseListener()
      true
    }
    else -> false
  }
}
