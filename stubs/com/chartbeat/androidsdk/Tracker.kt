// Stands in for the page-analytics SDK's tracker (com.chartbeat.androidsdk, not served): keeps its setup, sections and the views tracked.
package com.chartbeat.androidsdk

import android.content.Context

object Tracker {
    var accountId: String? = null
        private set
    var domain: String? = null
        private set
    var sections: Collection<String> = emptyList()
        private set
    var lastInteraction = 0L
        private set
    val views = mutableListOf<Pair<String, String>>()

    @JvmStatic
    fun setupTracker(accountId: String, domain: String, context: Context) {
        this.accountId = accountId
        this.domain = domain
    }

    /**
     * This stub only appends the view to views and sends nothing, unlike the Chartbeat SDK, which
     * reports the view.
     */
    @JvmStatic
    fun trackView(context: Context, viewId: String, viewTitle: String) {
        views.add(viewId to viewTitle)
    }

    @JvmStatic
    fun setSections(sections: Collection<String>) {
        this.sections = sections
    }

    @JvmStatic
    fun userInteracted() {
        lastInteraction = System.currentTimeMillis()
    }
}
