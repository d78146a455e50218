/*
 * Fetches remote config from the repository on a coroutine running on defaultDispatcher, hands the
 * result to the shared RemoteConfigImpl.instance, then posts a success flag that observers read
 * through getConfigResult.
 */
package com.selvoro.receitasmobile.viewmodel.remoteconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.receitasmobile.core.remoteconfig.RemoteConfigImpl
import com.selvoro.receitasmobile.repository.remoteconfig.RemoteConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.state.Result

class RemoteConfigViewModel(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val configResult: MutableLiveData<Result<Any>> = MutableLiveData()

    fun fetchRemoteConfig() {
        viewModelScope.launch(defaultDispatcher) {
            val result = remoteConfigRepository.getConfig()
            RemoteConfigImpl.instance.update(result)
            // postValue is needed because this block may run off the main thread, where setValue
            // would throw; the posted value is always Success(true), whatever the repository
            // returned.
            configResult.postValue(Result.Success(true))
        }
    }

    fun getConfigResult(): LiveData<Result<Any>> = configResult
}
