/*
 * Defines the callbacks for Zeus repository results: one shared failure hook, plus success hooks
 * for reading, adding and removing preferences and for the list of named remote configuration
 * entries.
 */
package com.selvoro.products.client.zeus

import com.selvoro.products.client.zeus.model.Configuration
import com.selvoro.products.client.zeus.model.Preference

/** Results of the Zeus repositories, delivered on the main thread. */
interface ZeusCallback {

    fun onFailure(throwable: Throwable)

    interface Preferences : ZeusCallback {
        fun onGetByKeySuccess(preference: Preference)
        fun onAddPreferenceSuccess(success: Boolean)
        fun onRemoveByKeySuccess(success: Boolean)
    }

    interface RemoteConfig : ZeusCallback {
        fun onRemoteConfigSuccess(configurations: List<Pair<String, Configuration>>)
    }
}
