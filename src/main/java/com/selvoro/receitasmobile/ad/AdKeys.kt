package com.selvoro.receitasmobile.ad

/** The targeting keys of the player's ads. */
enum class AdKeys(val value: String) {
    TVG_PROGRAM_STR("tvg_pgStr"),
    GENDER("gender"),
    GLOBO_ID("glb_id"),
    WELREDOR("welredor"),
    WELREDOR_ID("welredor_id"),
    PLATFORM("platform"),
    AMBIENT("ambient"),
    TIPO_PAGINA("tipo_pagina"),
    GLB_TYPE("glb_tipo")
}
