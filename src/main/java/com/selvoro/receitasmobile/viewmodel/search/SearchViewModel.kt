package com.selvoro.receitasmobile.viewmodel.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.SearchCategoryProvider
import com.selvoro.receitasmobile.core.domain.SearchCategory
import com.selvoro.receitasmobile.repository.home.HomeRepository
import com.selvoro.receitasmobile.repository.model.HomeSecondaryGeneric
import com.selvoro.receitasmobile.repository.model.Recipe
import com.selvoro.receitasmobile.repository.recommendation.RecommendationsRepository
import com.selvoro.receitasmobile.repository.search.SearchRepository
import com.selvoro.receitasmobile.retrofit.entity.RecipesDetailsEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * The search screen: the categories row, the recommendations, a category's page and the paged
 * results of the last term. state says whether a search runs, has failed or is idle.
 */
class SearchViewModel(
    private val recommendationsRepository: RecommendationsRepository,
    private val searchRepository: SearchRepository,
    private val searchCategoryProvider: SearchCategoryProvider,
    private val homeRepository: HomeRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val stateLiveData = MutableLiveData<SearchState>(SearchState.IdleState())
    val state: LiveData<SearchState> get() = stateLiveData

    private val resultsLiveData = MutableLiveData<List<Recipe>>()
    val results: LiveData<List<Recipe>> get() = resultsLiveData

    private val categoriesLiveData = MutableLiveData<List<SearchCategory>>()
    val categories: LiveData<List<SearchCategory>> get() = categoriesLiveData

    private val recommendationsLiveData = MutableLiveData<List<RecipesDetailsEntity>>()
    val recommendations: LiveData<List<RecipesDetailsEntity>> get() = recommendationsLiveData

    private val categoryPageLiveData = MutableLiveData<List<HomeSecondaryGeneric>>()
    val categoryPage: LiveData<List<HomeSecondaryGeneric>> get() = categoryPageLiveData

    var lastQuery: String = ""
        private set
    private var nextPage: Int? = null

    /** Counts the searches started, so that a page of a previous search is not applied to the current one. */
    @Volatile
    private var searchGeneration: Int = 0

    val hasNextPage: Boolean get() = nextPage != null

    /** The save (isSaved) or removal of the result at position that waits for the server's answer, or for a login. */
    var position: Int = 0
    var recipeId: String? = null
    var isSaved: Boolean = false

    /** Starts a new search for [term], dropping the results of the previous one. */
    fun search(term: String) {
        lastQuery = term
        searchGeneration++
        nextPage = FIRST_PAGE
        resultsLiveData.value = emptyList()
        loadNextPage()
    }

    /** Appends the next page of the last search; does nothing when there is none. */
    fun loadNextPage() {
        val page = nextPage ?: return
        val term = lastQuery
        val generation = searchGeneration
        stateLiveData.value = SearchState.SearchingState()
        viewModelScope.launch(defaultDispatcher) {
            runCatching { searchRepository.search(term, page) }
                .onSuccess { result ->
                    if (generation != searchGeneration) return@onSuccess
                    nextPage = if (result.hasNextPage == true) result.nextPage ?: page + 1 else null
                    resultsLiveData.postValue(resultsLiveData.value.orEmpty() + result.recipes.orEmpty())
                    stateLiveData.postValue(SearchState.IdleState())
                }
                .onFailure { if (generation == searchGeneration) stateLiveData.postValue(SearchState.ErrorState(it, it)) }
        }
    }

    fun loadCategories() {
        viewModelScope.launch(defaultDispatcher) {
            categoriesLiveData.postValue(searchCategoryProvider.getSearchCategories())
        }
    }

    fun loadRecommendations(size: Int) {
        viewModelScope.launch(defaultDispatcher) {
            runCatching { recommendationsRepository.getRecommendations(size) }
                .onSuccess { recommendationsLiveData.postValue(it) }
                .onFailure { recommendationsLiveData.postValue(emptyList()) }
        }
    }

    /** Loads the page of the category [id] of [tenant]. */
    fun loadCategory(id: String, tenant: String) {
        stateLiveData.value = SearchState.SearchingState()
        viewModelScope.launch(defaultDispatcher) {
            runCatching { homeRepository.getHome(id, tenant) }
                .onSuccess {
                    categoryPageLiveData.postValue(it)
                    stateLiveData.postValue(SearchState.IdleState())
                }
                .onFailure { stateLiveData.postValue(SearchState.ErrorState(it, it)) }
        }
    }

    companion object {
        private const val FIRST_PAGE = 1
    }
}
