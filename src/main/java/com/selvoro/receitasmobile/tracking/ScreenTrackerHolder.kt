/*
 * One ScreenTracker is shared app-wide. track records a screen name and starts a page for it,
 * while resume, pause and destroy act on the current page.
 */
package com.selvoro.receitasmobile.tracking

/** The audience page tracker of the screen in front, through WelredorManager's page. */
object ScreenTrackerHolder {

    class ScreenTracker {
        /**
         * Empty until the first track call; getScreen returns the last screen tracked.
         */
        private var screen = ""

        fun track(screen: String) {
            this.screen = screen
            WelredorManager.getInstance().startPage(screen)
        }

        fun resume() = WelredorManager.getInstance().resumePage()

        fun pause() = WelredorManager.getInstance().pausePage()

        fun destroy() = WelredorManager.getInstance().closePage()

        fun getScreen(): String = screen
    }

    private val tracker = ScreenTracker()

    fun getTracker() = tracker
}
