/*
 * Each Result posted on homeEvent has to be handed back to onHomeEvent before homeUiModel changes,
 * since nothing in the view model connects the two. Loading runs on the injected dispatcher, while
 * the mapping runs on the caller's thread.
 */
package com.selvoro.receitasmobile.viewmodel.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Result
import com.selvoro.receitasmobile.repository.home.HomeRepository
import com.selvoro.receitasmobile.repository.model.HomeSecondaryGeneric
import com.selvoro.receitasmobile.repository.model.HomeSecondaryItems
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Loads a secondary page. homeEvent carries each load's outcome; onHomeEvent turns it into the
 * homeUiModel the screen draws. position, recipeId and isSaved keep the save action pending a login.
 */
class HomeSecondaryViewModel(
    private val homeRepository: HomeRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * A loading or error state leaves result null; a success leaves isError false and throwable
     * null.
     */
    data class HomeUiModel(
        val isLoading: Boolean,
        val isError: Boolean = false,
        val throwable: Throwable? = null,
        val result: HomeSecondaryItems? = null
    )

    var position: Int = 0
    var recipeId: String? = null
    var isSaved: Boolean = false

    private val event = MutableLiveData<Result<List<HomeSecondaryGeneric>>>()
    val homeEvent: LiveData<Result<List<HomeSecondaryGeneric>>> get() = event

    private val uiModel = MutableLiveData<HomeUiModel>()
    val homeUiModel: LiveData<HomeUiModel> get() = uiModel

    /**
     * Idle is posted first, so a screen that passes it on shows loading. With hasError set, the
     * request starts 2000 ms later.
     */
    fun loadHome(id: String, tenant: String, hasError: Boolean) {
        event.postValue(Result.Idle)
        viewModelScope.launch(defaultDispatcher) {
            // A retry after an error waits before loading again.
            if (hasError) delay(2000)
            val result = runCatching { homeRepository.getHome(id, tenant) }
            // Any exception from getHome becomes a Result.Error that carries it; a success wraps
            // the returned list.
            event.postValue(result.fold({ Result.Success(it) }, { Result.Error(it) }))
        }
    }

    fun onHomeEvent(result: Result<List<HomeSecondaryGeneric>>) {
        // Sets value directly, so this must be called on the main thread.
        uiModel.value = when (result) {
            is Result.Idle -> HomeUiModel(isLoading = true)
            is Result.Success -> HomeUiModel(isLoading = false, result = HomeSecondaryItems(result.result))
            is Result.Error -> HomeUiModel(isLoading = false, isError = true, throwable = result.error)
        }
    }
}
