/*
 * Gives each tracking action a typed singleton carrying the string value of its same-named Actions
 * entry, so callers pick from a closed set instead of passing free strings.
 */
package com.selvoro.receitasmobile.tracking

/**
 * Sealed, so a when over ActionType that covers all ten objects needs no else branch.
 */
sealed class ActionType(val value: String) {
    object Click : ActionType(Actions.CLICK.value)
    object PlayVideo : ActionType(Actions.PLAY_VIDEO.value)
    object PostClick : ActionType(Actions.POST_CLICK.value)
    object PostView : ActionType(Actions.POST_VIEW.value)
    object ActionSearch : ActionType(Actions.ACTION_SEARCH.value)
    object Share : ActionType(Actions.SHARE.value)
    object TransferClick : ActionType(Actions.TRANSFER_CLICK.value)
    object VideoAutoplay : ActionType(Actions.VIDEO_AUTOPLAY.value)
    object VideoClick : ActionType(Actions.VIDEO_CLICK.value)
    object View : ActionType(Actions.VIEW.value)
}
