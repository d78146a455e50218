// Stands in for the audience SDK's event properties and identity alias (com.welredor.android, not served).
package com.welredor.android

class EventProperties private constructor(val values: Map<String, Any?>) {
    override fun toString() = values.toString()

    companion object {
        @JvmStatic
        fun f(vararg pairs: Pair<String, Any>) = EventProperties(mapOf(*pairs))

        @JvmStatic
        fun g(vararg pairs: Pair<String, Any?>) = EventProperties(mapOf(*pairs))
    }
}

class Alias private constructor(val tag: String, val id: String) {
    companion object {
        @JvmStatic
        fun d(tag: String, id: String) = Alias(tag, id)
    }
}
