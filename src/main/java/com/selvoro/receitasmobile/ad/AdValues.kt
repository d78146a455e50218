package com.selvoro.receitasmobile.ad

/** The targeting values of the player's ads. */
enum class AdValues(val value: String) {
    APP("app"),
    TIPO_PAGINA("video"),
    USER_LOGGED("logado"),
    USER_ANONYMOUS("anonimo"),
    AD_CREATIVE_PROFILE_VOD("vod")
}
