/*
 * Runs voice search in a bottom sheet: when RECORD_AUDIO is granted it starts recognition through
 * SearchVoiceViewModel, with the fragment itself as the RecognitionListener, and otherwise it
 * shows the permission panel until a request is granted. Recognised text flows from the listener
 * callbacks into the view model as SpeechEvents. The view model's SearchState comes back through
 * render, which updates the text, stops listening on failure and, on SearchingState, publishes the
 * query and dismisses the sheet. The binding exists only between onCreateView and onDestroyView,
 * and recognition is stopped before the view goes.
 */
package com.selvoro.receitasmobile.ui.search

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.recipedetails.binding.BottomSheetContentBinding
import com.selvoro.receitasmobile.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvoro.receitasmobile.viewmodel.search.SearchErrorType
import com.selvoro.receitasmobile.viewmodel.search.SearchState
import com.selvoro.receitasmobile.viewmodel.search.SearchVoiceViewModel
import com.selvoro.receitasmobile.viewmodel.search.SpeechEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The voice search sheet: listens through the SpeechRecognizer, shows what it recognises and hands
 * the final phrase to the search screen as the fragment result [REQUEST_KEY] ([KEY_QUERY]).
 * Without the audio permission it shows the panel that asks for it.
 */
class SearchVoiceBottomSheetFragment : BottomSheetDialogFragment(), RecognitionListener {

    private val voiceViewModel: SearchVoiceViewModel by viewModel()
    private var binding: BottomSheetContentBinding? = null

    /**
     * Registered as a field so that it exists before the fragment is created, as the result API
     * requires. A denial does nothing, so the permission panel stays on screen and its button can
     * ask again.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startListening()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetContentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            // Closing reports the cancel and stops recognition before the sheet is dismissed.
            fragmentBottomSheetSearchVoiceIvClose.setOnClickListener {
                voiceViewModel.handleEvent(SpeechEvent.Cancel)
                voiceViewModel.stopRecognition()
                dismiss()
            }
            fragmentBottomSheetContentWithoutPermissionButton.setOnClickListener {
                permissionRequest.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
        // Observed with the view's lifecycle, so states stop arriving once the view is destroyed;
        // render still guards against a null binding.
        voiceViewModel.getStateLiveData().observe(viewLifecycleOwner, ::render)
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        // Checked each time the view is created; without the permission only the panel shows and
        // nothing listens.
        if (granted) startListening() else showWithoutPermission(true)
    }

    /**
     * Hides the panel, marks the view model as listening and then starts the recognizer, with this
     * fragment receiving its callbacks.
     */
    private fun startListening() {
        showWithoutPermission(false)
        voiceViewModel.handleEvent(SpeechEvent.Start)
        voiceViewModel.setListening(true)
        voiceViewModel.beginRecognition(requireContext(), this)
    }

    /**
     * The panel views and the listening views are always opposite: true makes the four panel views
     * VISIBLE and the placeholder, result text and sound wave GONE, and false swaps them.
     */
    private fun showWithoutPermission(show: Boolean) = with(binding!!) {
        val panel = if (show) View.VISIBLE else View.GONE
        val content = if (show) View.GONE else View.VISIBLE
        fragmentBottomSheetContentWithoutPermissionContainer.visibility = panel
        fragmentBottomSheetContentWithoutPermissionTitle.visibility = panel
        fragmentBottomSheetContentWithoutPermissionSubtitle.visibility = panel
        fragmentBottomSheetContentWithoutPermissionButton.visibility = panel
        fragmentBottomSheetSearchVoiceTextPlaceholder.visibility = content
        fragmentBottomSheetSearchVoiceTextResult.visibility = content
        fragmentSearchSoundWaveLottieAnimationView.visibility = content
    }

    private fun render(state: SearchState) {
        // Returns when the view is gone, so a state never touches a cleared binding.
        val binding = binding ?: return
        when (state) {
            is SearchState.ListeningState ->
                binding.fragmentBottomSheetSearchVoiceTextPlaceholder.setText(R.string.search_voice_placeholder)
            is SearchState.ErrorState -> if (state.errorType == SearchErrorType.COULD_NOT_LISTEN) {
                // COULD_NOT_LISTEN is the only error handled: it turns off listening, hides the
                // wave animation and replaces the placeholder with the failure text.
                voiceViewModel.setListening(false)
                binding.fragmentSearchSoundWaveLottieAnimationView.visibility = View.GONE
                binding.fragmentBottomSheetSearchVoiceTextPlaceholder.setText(R.string.search_voice_could_not_listen)
            }
            is SearchState.SearchingState -> {
                voiceViewModel.setListening(false)
                // The query goes to the parent fragment manager under REQUEST_KEY, so the search
                // screen must listen there; the sheet then dismisses itself.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_QUERY to voiceViewModel.getQuery()))
                dismiss()
            }
            is SearchState.IdleState -> voiceViewModel.setListening(false)
        }
    }

    /**
     * Uses only the first candidate of RESULTS_RECOGNITION. With text, the query and the shown
     * text are set before the event is sent, so the view model already holds the query when it
     * handles the event. A missing bundle, list or entry goes to the view model's onResults as
     * null instead.
     */
    private fun onRecognised(results: Bundle?, arePartial: Boolean) {
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        if (text != null) {
            voiceViewModel.setQuery(text)
            binding?.fragmentBottomSheetSearchVoiceTextResult?.text = text
            voiceViewModel.handleEvent(SpeechEvent.Results(text, arePartial))
        } else {
            voiceViewModel.onResults(null, arePartial)
        }
    }

    /**
     * Partial and final results share one path, and only the flag tells them apart: partial passes
     * true, final passes false.
     */
    override fun onPartialResults(partialResults: Bundle?) = onRecognised(partialResults, true)

    override fun onResults(results: Bundle?) = onRecognised(results, false)

    /**
     * Every recognizer error code becomes the same Error event; the code itself is not passed on.
     */
    override fun onError(error: Int) = voiceViewModel.handleEvent(SpeechEvent.Error)

    /**
     * The remaining listener callbacks are not used.
     */
    override fun onReadyForSpeech(params: Bundle?) = Unit
    override fun onBeginningOfSpeech() = Unit
    override fun onRmsChanged(rmsdB: Float) = Unit
    override fun onBufferReceived(buffer: ByteArray?) = Unit
    override fun onEndOfSpeech() = Unit
    override fun onEvent(eventType: Int, params: Bundle?) = Unit

    override fun onDestroyView() {
        // Recognition stops before super, and the binding is cleared last, so nothing tied to the
        // view outlives it.
        voiceViewModel.stopRecognition()
        super.onDestroyView()
        binding = null
    }

    /**
     * REQUEST_KEY and KEY_QUERY must match what the receiving screen reads from the fragment
     * result.
     */
    companion object {
        const val TAG = "SearchVoiceBottomSheet"
        const val REQUEST_KEY = "searchVoice"
        const val KEY_QUERY = "query"
    }
}
