package com.selvoro.receitasmobile.repository.model

/** An entry of a secondary page: a HomeSecondary or a HomeSecondaryAd. */
open class HomeSecondaryGeneric(open val type: HomeSecondaryType)
