package context

import com.welredor.android.EventProperties

/** The client context and view id sent along with each tracked event. */
interface ClientContextProvider {
    fun clientContext(): EventProperties?

    fun viewId(): String?
}
