/*
 * Wraps every tracking label in a singleton holding the value of the same-named Label entry,
 * giving calls a fixed, typed set of sixteen labels.
 */
package com.selvoro.receitasmobile.tracking

/**
 * The value is fixed when the object is created and cannot change; a when over LabelType can be
 * exhaustive because the class is sealed and every subtype is an object.
 */
sealed class LabelType(val value: String) {
    object Busca : LabelType(Label.BUSCA.value)
    object CancelInput : LabelType(Label.CANCEL_INPUT.value)
    object Highlight : LabelType(Label.HIGHLIGHT.value)
    object Home : LabelType(Label.HOME.value)
    object Welcome : LabelType(Label.WELCOME.value)
    object MiniPost : LabelType(Label.MINI_POST.value)
    object Pitadas : LabelType(Label.PITADAS.value)
    object PlayGastronomico : LabelType(Label.PLAY_GASTRONOMICO.value)
    object Profile : LabelType(Label.PROFILE.value)
    object RecommendedTrail : LabelType(Label.RECOMMENDED_TRAIL.value)
    object Skip : LabelType(Label.SKIP.value)
    object TrilhoDinamico : LabelType(Label.TRILHO_DINAMICO.value)
    object TrilhoGrande : LabelType(Label.TRILHO_GRANDE.value)
    object TrilhoMedio : LabelType(Label.TRILHO_MEDIO.value)
    object TryAgain : LabelType(Label.TRY_AGAIN.value)
    object VoiceInput : LabelType(Label.VOICE_INPUT.value)
}
