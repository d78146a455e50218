/*
 * Makes a factory that returns a new ShortzPlugAndPlayViewModel with ua and tenantId, whatever
 * class is requested.
 */
package com.selvoro.shortsvideos.plugplay.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelFactoryProvider {

    fun provide(ua: String?, tenantId: String) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ShortzPlugAndPlayViewModel(ua, tenantId) as T
    }
}
