/*
 * Builds a token store over the given StateManager; each call returns a new instance.
 */
package kids.profile

import com.selvoro.obderix.connect.core.statemanager.StateManager

internal class KidProfileTokensStoreFactory(private val stateManager: StateManager) {
    fun createStore(): KidProfileTokensStore {
        return KidProfileTokensStoreImpl(stateManager)
    }
}
