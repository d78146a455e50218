package com.selvoro.receitasmobile.viewmodel.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.receitasmobile.repository.search.SearchRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Suggests recipe titles while a term is typed: the titles of the first results for it.
 */
class SearchSuggestViewModel(
    private val searchRepository: SearchRepository
) : ViewModel() {

    private val suggestionsLiveData = MutableLiveData<List<String>>()
    val suggestions: LiveData<List<String>> get() = suggestionsLiveData

    private var job: Job? = null

    fun onTextChanged(text: String) {
        // A newer text replaces the suggestions still loading for an older one.
        job?.cancel()
        if (text.length < MINIMUM_LENGTH) {
            suggestionsLiveData.value = emptyList()
            return
        }
        job = viewModelScope.launch {
            val titles = runCatching { searchRepository.search(text, 1).recipes.orEmpty() }
                .getOrDefault(emptyList())
                .mapNotNull { it.title }
                .distinct()
                .take(MAX_SUGGESTIONS)
            suggestionsLiveData.postValue(titles)
        }
    }

    companion object {
        private const val MINIMUM_LENGTH = 3
        private const val MAX_SUGGESTIONS = 5
    }
}
