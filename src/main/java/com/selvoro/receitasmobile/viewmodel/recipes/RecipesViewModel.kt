/*
 * Loads a recipe's details, by id or by URL, flags whether it is a favorite, then loads
 * recommendations for it and publishes both together as one MultiContent through results. Favorite
 * ids are read once from the shared preferences when the ViewModel is built. Each load first posts
 * Idle and then Success, and any exception thrown in these coroutines reaches exceptionHandler,
 * which posts Error instead. The same handler also covers the A/B experiment impression and
 * conversion events sent from here.
 */
package com.selvoro.receitasmobile.viewmodel.recipes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.ab.client.sdk.ABClientSDK
import com.selvoro.receitasmobile.core.preferences.PreferenceManager
import com.selvoro.receitasmobile.repository.model.MultiContent
import com.selvoro.receitasmobile.repository.recipes.RecipesRecommendationsRepository
import com.selvoro.receitasmobile.repository.recipes.RecipesRepository
import com.google.gson.reflect.TypeToken
import experiment.ExperimentEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.state.Result

class RecipesViewModel(
    private val recipesRepository: RecipesRepository,
    private val recipesRecommendationsRepository: RecipesRecommendationsRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    companion object

    var isLoading = false
    var isRefreshing = false
    var hasErrorShown = false
    var currentPage = 0
    var content: MultiContent? = null
    var isImpressionSent = false
    var lastQuery: String = ""
    private var lastId: String = ""

    /**
     * Fixed after init: empty when no preferences or stored value exist, and null if Gson is
     * unavailable or the JSON parses to null.
     */
    private val favoriteIds: List<String>?

    init {
        // Favorite recipe ids are stored as a JSON list in the shared preferences
        val key = PreferenceManager.Key.KEY_DEFAULT_PATH_LIST_IDS_FAVORITES
        // Starts empty so a missing preferences store or key means no favorites rather than null.
        var ids: List<String>? = ArrayList()
        val preferences = PreferenceManager.getPreferences()
        if (preferences != null) {
            val json = preferences.getString(key.value, null)
            if (json != null) {
                val gson = PreferenceManager.getGson()
                // The TypeToken keeps the generic List<String> type for Gson, and a null Gson
                // leaves ids null.
                ids = gson?.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            }
        }
        favoriteIds = ids
    }

    private val liveData = MutableLiveData<Result<MultiContent>>()

    val results: LiveData<Result<MultiContent>>
        get() = liveData

    /**
     * Uses postValue because these coroutines run on defaultDispatcher, not necessarily the main
     * thread.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        liveData.postValue(Result.Error(exception))
    }

    fun isFavorite(id: String): Boolean {
        // A linear scan, where -1 means the id is absent.
        return favoriteIds != null && favoriteIds.indexOf(id) >= 0
    }

    /**
     * When hasError is true, the request is delayed by 2000 ms, for example on a retry. Idle is
     * posted first so observers can drop the previous result.
     */
    fun fetchItems(id: String, hasError: Boolean, searchByUrl: Boolean) {
        liveData.postValue(Result.Idle)
        viewModelScope.launch(defaultDispatcher + exceptionHandler) {
            if (hasError) {
                delay(2000)
            }
            val detailsAwait = if (searchByUrl) {
                async { recipesRepository.getRecipeDetailsByUrl(url = id) }
            } else {
                async { recipesRepository.getRecipeDetails(id = id) }
            }
            val details = detailsAwait.await()

            // Falls back to the requested id, which is the URL when searchByUrl is true, if the
            // details carry no id.
            details.setFavorite(isFavorite(details.id ?: id))

            // Recommendations need the details' recommendation id, so they are fetched only
            // afterwards, passing an empty string when that id is null.
            val recommendations = async {
                recipesRecommendationsRepository.getRecommendations(details.getRecommendationId().orEmpty())
            }.await()
            val content = MultiContent(recommendations, details)
            liveData.postValue(Result.Success(content))
        }
    }

    /**
     * A new ABClientSDK is created per call, and a failure here is posted as Error on results like
     * a load failure.
     */
    fun sendConversionAB(glbExpIdToken: String, name: String, alternative: String, testId: String, userId: String, hsId: String) {
        viewModelScope.launch(defaultDispatcher + exceptionHandler) {
            ABClientSDK().eventsClient.requestConversion(
                ExperimentEvent(glbExpIdToken, name, alternative, testId, null, null, hsId, userId)
            )
        }
    }

    fun sendImpressionAB(glbExpIdToken: String, name: String, alternative: String, testId: String, userId: String, hsId: String) {
        viewModelScope.launch(defaultDispatcher + exceptionHandler) {
            ABClientSDK().eventsClient.sendImpression(
                ExperimentEvent(glbExpIdToken, name, alternative, testId, null, null, hsId, userId)
            )
        }
    }

}
