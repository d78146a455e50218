/*
 * Turns PreferencesRepository callbacks for one preference list into LiveData. A load fills
 * preferences with Success or Error. Save and delete report through their own outcome LiveData,
 * and a change the server took is followed by a fresh load, so the list catches up. Every
 * successful load also stores the list's ids in PreferenceManager.
 */
package com.selvoro.receitasmobile.saverecipe.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.Result
import com.selvoro.products.client.zeus.ZeusCallback
import com.selvoro.products.client.zeus.model.Preference
import com.selvoro.products.client.zeus.model.PreferenceReturnItemType
import com.selvoro.products.client.zeus.model.PreferenceType
import com.selvoro.products.client.zeus.repository.PreferencesRepository
import com.selvoro.receitasmobile.core.preferences.PreferenceManager

/**
 * The user's book of saved recipes, a Zeus preference list. Results arrive on the main thread.
 */
class PreferenceViewModel(private val preferencesRepository: PreferencesRepository) : ViewModel() {

    /**
     * Holds the latest load result. It stays empty until the first load answers, and a reload
     * replaces it without clearing it first.
     */
    private val preferences = MutableLiveData<Result<Preference>>()
    /**
     * Outcome of the last save; only saveRecipe's callback writes it.
     */
    private val saveResult = MutableLiveData<SaveRecipeOutcome>()
    /**
     * Outcome of the last delete, which the book screen observes for its snackbar.
     */
    private val deleteResult = MutableLiveData<SaveRecipeOutcome>()
    /**
     * An event with no payload: each onAuthenticated sets it again, which notifies active
     * observers every time.
     */
    private val authenticated = MutableLiveData<Unit>()

    /** Success when the server took the change; Idle when it took nothing because nobody is signed in; Failure when the call failed. */
    val saveRecipeResult: LiveData<SaveRecipeOutcome> get() = saveResult
    val deleteRecipeResult: LiveData<SaveRecipeOutcome> get() = deleteResult
    val authenticatedEvent: LiveData<Unit> get() = authenticated

    /**
     * Exposes the load result read-only; the book screen maps it to its states.
     */
    fun preferenceState(): LiveData<Result<Preference>> = preferences

    fun loadPreferences() {
        // Passes a callback with no outcome, so a failure lands in preferences as Error instead of
        // in an outcome LiveData.
        preferencesRepository.getByKey(callback(null), SCOPE, KEY, NAME, PreferenceReturnItemType.MULTICONTENT)
    }

    fun saveRecipe(id: String) {
        // Adds the id as one multicontent item to the same list that loadPreferences reads.
        preferencesRepository.addPreference(callback(saveResult), SCOPE, KEY, NAME, listOf(PreferenceType.Multicontent(id)))
    }

    fun deleteRecipe(id: String) {
        // Removes the id from that list, with the result reported in deleteResult.
        preferencesRepository.removeByKey(callback(deleteResult), SCOPE, KEY, NAME, listOf(PreferenceType.Multicontent(id)))
    }

    fun onAuthenticated() {
        authenticated.value = Unit
    }

    /** A change the server took reloads the list and is a Success; one it refused leaves [outcome] Idle. */
    private fun callback(outcome: MutableLiveData<SaveRecipeOutcome>?) = object : ZeusCallback.Preferences {
        override fun onGetByKeySuccess(preference: Preference) {
            // Ids are stored before the LiveData is updated, so anything reacting to the new list
            // already finds them. An empty list stores an empty id list.
            PreferenceManager.put(PreferenceManager.Key.KEY_DEFAULT_PATH_LIST_IDS_FAVORITES, preference.multicontents.map { it.id })
            preferences.value = Result.Success(preference)
        }

        override fun onAddPreferenceSuccess(success: Boolean) = onChanged(success)

        override fun onRemoveByKeySuccess(success: Boolean) = onChanged(success)

        private fun onChanged(success: Boolean) {
            // The reload starts before the outcome is set, so observers of the outcome see it
            // while the new list is still on its way.
            if (success) loadPreferences()
            outcome?.value = if (success) SaveRecipeOutcome.Success else SaveRecipeOutcome.Idle
        }

        override fun onFailure(throwable: Throwable) {
            // For a load (no outcome), the failure goes to preferences as Error. For a save or
            // delete, it only sets Failure and leaves the shown list as it was.
            if (outcome == null) preferences.value = Result.Error(throwable) else outcome.value = SaveRecipeOutcome.Failure
        }
    }

    /**
     * All three calls pass this same scope, key and name, so load, save and delete act on one
     * list.
     */
    companion object {
        const val SCOPE = "receitas"
        const val KEY = "favorites"
        const val NAME = "default"
    }
}
