/*
 * Speech recognition events fed to SearchVoiceViewModel.handleEvent; Results is treated as final
 * unless marked partial.
 */
package com.selvoro.receitasmobile.viewmodel.search

sealed class SpeechEvent {
    object Start : SpeechEvent()
    object Cancel : SpeechEvent()
    object Error : SpeechEvent()
    class Results constructor(val results: CharSequence, val arePartial: Boolean = false) : SpeechEvent()
}
