// Stands in for the TV-discovery SDK's device search and service (com.samsung.multiscreen, not served): finds no TV.
package com.samsung.multiscreen

import android.content.Context

class Search internal constructor(val context: Context) {
    interface b_3

    interface c_2

    val listeners = mutableListOf<Any>()

    fun b(listener: b_3) {
        listeners.add(listener)
    }

    fun c(listener: c_2) {
        listeners.add(listener)
    }
}

class Service {
    companion object {
        @JvmStatic
        fun search(context: Context) = Search(context)
    }
}
