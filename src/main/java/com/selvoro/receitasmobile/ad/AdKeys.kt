package com.selvoro.receitasmobile.ad

/** Keys of the ad targeting the player's ads are requested with. */
enum class AdKeys(val value: String) {
    TVG_PROGRAM_STR("tvg_program"),
    GENDER("gender"),
    GLOBO_ID("glb_id"),
    WELREDOR("welredor_page"),
    WELREDOR_ID("welredor_id"),
    PLATFORM("platform"),
    AMBIENT("ambient"),
    TIPO_PAGINA("tipo_pagina"),
    GLB_TYPE("glb_type"),
}
