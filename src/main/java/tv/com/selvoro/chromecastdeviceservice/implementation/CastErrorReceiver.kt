/*
 * Listens on one custom Cast message namespace for one session at a time and turns authorization
 * errors sent by the receiver app into CastError callbacks. attachSession moves the message
 * callback onto the new session. Each incoming message is parsed from JSON and, when its code
 * matches, is passed to a weakly held ErrorListener.
 */
package tv.com.selvoro.chromecastdeviceservice.implementation

import logging.Logger
import cast.media.PlayerReceiverError
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastSession
import com.google.gson.Gson
import java.lang.ref.WeakReference
import tv.com.selvoro.globocastsdk.core.models.CastError

class CastErrorReceiver(errorListener: ErrorListener) {
    private var sessionRef: WeakReference<CastSession>? = null
    /**
     * Held weakly, so once the listener has been collected, errors are dropped without notice.
     */
    private val listenerRef : WeakReference<ErrorListener> = WeakReference(errorListener)

    private val errorNamespace = "urn:x-cast:wm.player.error"

    fun attachSession(session: CastSession){
        // Unregister from the previous session first so that it stops delivering messages here
        // after the switch.
        sessionRef?.get()?.removeMessageReceivedCallbacks(errorNamespace)
        sessionRef = WeakReference(session)

        sessionRef?.get()?.setMessageReceivedCallbacks(errorNamespace, messageCallback)
    }

    private val messageCallback =  object : Cast.MessageReceivedCallback {
        override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
            onMessage(castDevice, message)
        }
    }

    private fun onMessage(castDevice: CastDevice?, message: String?) {
        try {
            val messageError = Gson().fromJson(message, PlayerReceiverError::class.java)
            // Only these two codes are reported; other codes are ignored, and parse errors are
            // logged, not rethrown.
            if (messageError.code == "AUT" || messageError.code == "auth-required") {
                listenerRef.get()?.onError(CastError(CastError.Type.AUTHORIZATION, "Você não possui permissão para esta mídia."))
            }
        } catch (e: Throwable) {
            Logger.instance().log("MessageParseError", "Não foi possível parsear a mensagem de erro: ${e.message ?: "no message"}")
        }
    }

    interface ErrorListener {
        fun onError(error: CastError)
    }
}
