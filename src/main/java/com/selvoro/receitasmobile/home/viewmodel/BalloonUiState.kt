/*
 * Whether the onboarding balloon is shown, and on which side.
 */
package com.selvoro.receitasmobile.home.viewmodel

sealed class BalloonUiState {
    data class Show(val position: BalloonPosition) : BalloonUiState()
    object Hide : BalloonUiState()
}

enum class BalloonPosition { Top, Bottom }
