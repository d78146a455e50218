/*
 * Shows the language settings dialog on the attached activity, at most once per second.
 */
package tv.com.selvoro.globocastsdk.view.router

import tv.com.selvoro.globocastsdk.view.languageSettings.LanguageSettingsFragment

class LanguageSettingsRouter : BaseRouter() {

    fun showLanguageSettings() {
        val context = getActivityRef()?.get() ?: return

        if (isRecentlyShown()) {
            return
        }

        // The time is stamped before showing, so a second call within 1000 ms returns early.
        markShown()

        val fragment = LanguageSettingsFragment()
        fragment.show(context.supportFragmentManager, LanguageSettingsFragment::class.simpleName)
    }

}
