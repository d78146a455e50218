package com.selvoro.receitasmobile.core.utils

import android.os.Bundle

/** The screen-view parameters the screens log. */ // placeholder until the analytics work merges
class GoogleAnalyticsManager private constructor() {
    fun buildScreenViewBundle(screenName: String, isUserLogged: Boolean, userId: String, screenClass: String) = Bundle().apply { putString("screen_name", screenName); putString("screen_class", screenClass); putString("user_id", userId); putBoolean("logged", isUserLogged) } // placeholder until the analytics work merges

    companion object {
        private val instance = GoogleAnalyticsManager() // placeholder until the analytics work merges
        fun getInstance() = instance // placeholder until the analytics work merges
    }
}
