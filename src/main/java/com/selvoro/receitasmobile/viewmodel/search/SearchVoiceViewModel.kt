/*
 * Drives voice search as a small state machine: SpeechEvent values pass through handleEvent to
 * methods that call setState, which posts each new SearchState to stateLiveData. Recognized text
 * builds up in pendingQuery across partial results, and the final result picks searching or idle
 * by its length. beginRecognition creates one SpeechRecognizer and reuses it, stopRecognition
 * stops it, and onCleared destroys it.
 */
package com.selvoro.receitasmobile.viewmodel.search

import android.content.Context
import android.content.Intent
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher

class SearchVoiceViewModel(
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val stateLiveData = MutableLiveData<SearchState>()
    private val results = MutableLiveData<Map<Int, List<Int>>>()
    /**
     * Starts idle with the keyboard flag false, so later states built with a null flag inherit
     * false.
     */
    private var state: SearchState = SearchState.IdleState(false)
    /**
     * Holds the latest recognized text between partial results; it is not cleared after a final
     * result.
     */
    private var pendingQuery: SearchQuery? = null
    private var listening = false
    private var query: String = ""
    private var recognizer: SpeechRecognizer? = null
    private lateinit var speechIntent: Intent

    fun isListening() = this.listening
    fun getQuery() = this.query
    fun getStateLiveData() = this.stateLiveData

    companion object {
        /**
         * A final text shorter than this, such as "ab" with 2 characters, returns to idle instead
         * of searching.
         */
        private const val SEARCH_VOICE_MINIMUM_RESULTS_LENGTH = 3
    }

    enum class SearchScreenViewType {
        RAIL,
        FOOTER,
    }

    fun handleEvent(event: SpeechEvent) {
        when (event) {
            is SpeechEvent.Start -> startListening()
            is SpeechEvent.Cancel -> dismissListening()
            is SpeechEvent.Error -> onRecognitionError()
            is SpeechEvent.Results -> onResults(event.results, event.arePartial)
        }
    }

    fun startListening() = setState(SearchState.ListeningState())
    fun isInListeningState() = state is SearchState.ListeningState

    fun onRecognitionError() {
        // An error is only reported while listening; in any other state it resets to idle.
        if (state is SearchState.ListeningState) setState(SearchState.ErrorState(SearchErrorType.COULD_NOT_LISTEN))
        else setState(SearchState.IdleState())
    }

    fun onResults(text: CharSequence?, arePartial: Boolean) {
        // Null text keeps the earlier pendingQuery, so a final call with null text is judged on
        // the last partial text.
        text?.let { pendingQuery = SearchQuery(it.toString(), SearchType.VOICE) }
        // For example, partial "bo" then final "bolo" gives length 4, which is at least 3, so the
        // state becomes SearchingState. If no text has arrived yet, the state does not change.
        if (!arePartial) pendingQuery?.let {
            if (it.text.length >= SEARCH_VOICE_MINIMUM_RESULTS_LENGTH)
                setState(SearchState.SearchingState())
            else setState(SearchState.IdleState())
        }
    }

    fun dismissListening() {
        // Outside the listening state, a cancel does nothing.
        if (state is SearchState.ListeningState) {
            setState(SearchState.IdleState())
        }
    }

    fun setState(newState: SearchState) {
        // This mutates the passed state: ListeningState() after IdleState(false) ends up with
        // showingKeyboard false.
        newState.showingKeyboard = newState.showingKeyboard ?: state.showingKeyboard
        state = newState
        // postValue lets any thread call this, but several quick calls may deliver only the last
        // state to observers.
        stateLiveData.postValue(state)
    }

    fun setListening(listening: Boolean) {
        this.listening = listening
    }

    fun setQuery(query: String) {
        this.query = query
    }

    fun beginRecognition(context: Context, recognitionListener: RecognitionListener) {
        // The recognizer and intent are built once; later calls reuse them and ignore the new
        // context and listener.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context)
            recognizer?.setRecognitionListener(recognitionListener)
            speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            speechIntent.apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
                putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            }
        }
        recognizer?.startListening(speechIntent)
    }

    /**
     * Returns null if recognition was never begun or the recognizer was already cleared.
     */
    fun stopRecognition() = recognizer?.stopListening()

    override fun onCleared() {
        recognizer?.destroy()
        // Setting this to null after destroy stops stopRecognition and beginRecognition from
        // touching the destroyed instance.
        recognizer = null
        super.onCleared()
    }
}
