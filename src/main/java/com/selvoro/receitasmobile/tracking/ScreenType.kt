/*
 * Exposes the eight screen types as sealed singletons whose value comes from the matching Type
 * entry, so screen strings stay in one place.
 */
package com.selvoro.receitasmobile.tracking

sealed class ScreenType(val value: String) {
    object ErrorType : ScreenType(Type.ERROR.value)
    object FeedType : ScreenType(Type.FEED.value)
    object MultiContentType : ScreenType(Type.MULTICONTENT.value)
    object PitadasType : ScreenType(Type.PITADAS.value)
    object ProfileType : ScreenType(Type.PROFILE.value)
    object SearchType : ScreenType(Type.SEARCH.value)
    object VideoType : ScreenType(Type.VIDEO.value)
    object WelcomeType : ScreenType(Type.WELCOME.value)
}
