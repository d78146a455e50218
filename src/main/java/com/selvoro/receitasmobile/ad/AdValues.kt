package com.selvoro.receitasmobile.ad

/** Values of the ad targeting and of the player's ad options. */
enum class AdValues(val value: String) {
    APP("app"),
    TIPO_PAGINA("video"),
    USER_LOGGED("logado"),
    USER_ANONYMOUS("anonimo"),
    AD_CREATIVE_PROFILE_VOD("vod"),
}
