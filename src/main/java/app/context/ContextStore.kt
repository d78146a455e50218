package app.context

import android.content.Context

/** The application context the cast SDK was set up with. */
object ContextStore {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
