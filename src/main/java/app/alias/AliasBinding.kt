/*
 * Holds one alias state per tag (unset, set to an identity, or cleared) and forwards each change
 * and error to an optional listener. While no listener is attached, setAlias and clearAlias only
 * record the state, and reportError keeps the error for later. A later register replays the
 * pending error first and then the current state, so a listener attached late still learns both.
 */
package app.alias

abstract class AliasBinding(val tag: String) {
    private var service: AliasListener? = null
    private var pendingError: Throwable? = null

    private sealed class AliasState {
        object UnsetState: AliasState()

        data class Set(val identity: String): AliasState()

        object ClearedState: AliasState()
    }

    interface AliasListener {
        fun onAliasSet(tag: String, identity: String)
        fun onAliasClear(tag: String)
        fun onError(tag: String, throwable: Throwable)
    }

    private var aliasState: AliasState = AliasState.UnsetState

    fun hasIdentity(): Boolean = aliasState is AliasState.Set

    /**
     * Passing null detaches the listener, and reportError will then hold errors again; each new
     * one overwrites the previous pending error.
     */
    fun register(service: AliasListener?) {
        this.service = service
        service?.let {

            // The pending error is cleared right after replay, so it is delivered only once and
            // never to a second listener.
            pendingError?.let {
                service.onError(tag, it)
                pendingError = null
            }

            when (val identity = aliasState) {
                is AliasState.Set -> service.onAliasSet(tag, identity.identity)
                AliasState.ClearedState -> service.onAliasClear(tag)
                // An unset alias has nothing to replay, so the listener hears nothing about state.
                AliasState.UnsetState -> {
                }
            }
        }
    }

    fun clearAlias() {
        aliasState = AliasState.ClearedState
        service?.onAliasClear(tag)
    }

    fun setAlias(identity: String) {
        this.aliasState = AliasState.Set(identity)
        service?.onAliasSet(tag, identity)
    }

    val identity: String?
        get() = aliasState.let {
            if (it is AliasState.Set) {
                it.identity
            } else {
                null
            }
        }

    fun reportError(throwable: Throwable) {
        if (service == null) {
            pendingError = throwable
        } else {
            service?.onError(tag, throwable)
        }
    }
}
