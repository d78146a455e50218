package app.push

import android.content.Context
import com.selvoro.receitasmobile.core.preferences.PreferenceManager

/** The push notifications setting, kept in the app's preferences. */
object PushSetup {

    fun setPushEnabled(context: Context, enabled: Boolean) {
        PreferenceManager.put(PreferenceManager.Key.KEY_PUSH_ENABLE, enabled)
    }
}
