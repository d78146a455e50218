/*
 * Requests one rail through GetRenteNexUseCase and splits the outcome over two LiveData: the Rail
 * on success and the HttpResponseErrorCode on failure.
 */
package com.selvoro.receitasmobile.viewmodel.pitadas

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.Result
import com.selvoro.rentenex.network.domain.entities.Rail
import com.selvoro.rentenex.network.domain.usecases.GetRenteNexUseCase
import com.selvoro.rentenex.network.feed.errors.HttpResponseErrorCode
import kotlinx.coroutines.launch

/**
 * The Pitadas tab: loads its rail of short videos; a failure posts the response's error code.
 */
class PitadasViewModel(
    private val getRenteNexUseCase: GetRenteNexUseCase
) : ViewModel() {

    private val railLiveData = MutableLiveData<Rail>()
    val rail: LiveData<Rail> get() = railLiveData

    private val errorLiveData = MutableLiveData<HttpResponseErrorCode>()
    val error: LiveData<HttpResponseErrorCode> get() = errorLiveData

    fun loadRail(tenant: String, railId: String) {
        viewModelScope.launch {
            // A thrown exception is turned into Failure(UNKNOWN), so every outcome ends up on one
            // of the two LiveData.
            val result = runCatching { getRenteNexUseCase(tenant, railId) }
                .getOrElse { Result.Failure(HttpResponseErrorCode.UNKNOWN) }
            // A new error does not clear an earlier rail, and a new rail does not clear an earlier
            // error; observers see the last value of each.
            when (result) {
                is Result.Success -> railLiveData.postValue(result.value)
                is Result.Failure -> errorLiveData.postValue(result.error)
            }
        }
    }
}
