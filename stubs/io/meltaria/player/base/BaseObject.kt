// Stand-in for the Meltaria player framework's BaseObject (outside code): the string-keyed event bus of every component.
package io.meltaria.player.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import java.util.UUID

open class BaseObject {

    private class Listener(val event: String, val callback: (Bundle?) -> Unit, val once: Boolean)

    private val listeners = LinkedHashMap<String, Listener>()

    /** Listener ids this object registered on other emitters, with the emitter holding each. */
    private val listeningTo = LinkedHashMap<String, BaseObject>()

    fun on(event: String, callback: (Bundle?) -> Unit): String = add(event, callback, false)

    fun off(listenerId: String) {
        listeners.remove(listenerId)
    }

    fun once(event: String, callback: (Bundle?) -> Unit, emitter: BaseObject = this): String =
        emitter.add(event, callback, true).also { if (emitter !== this) listeningTo[it] = emitter }

    fun listenTo(emitter: BaseObject, event: String, callback: (Bundle?) -> Unit): String =
        emitter.on(event, callback).also { listeningTo[it] = emitter }

    /** Stops one listener, or with no id every listener this object set on others. */
    fun stopListening(listenerId: String? = null) {
        if (listenerId == null) {
            listeningTo.forEach { (id, emitter) -> emitter.off(id) }
            listeningTo.clear()
        } else {
            listeningTo.remove(listenerId)?.off(listenerId) ?: off(listenerId)
        }
    }

    open fun trigger(event: String, userInfo: Bundle? = null) {
        listeners.entries.filter { it.value.event == event }.toList().forEach { (id, listener) ->
            if (listener.once) listeners.remove(id)
            listener.callback(userInfo)
        }
    }

    private fun add(event: String, callback: (Bundle?) -> Unit, once: Boolean): String =
        UUID.randomUUID().toString().also { listeners[it] = Listener(event, callback, once) }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var applicationContext: Context
    }
}
