/*
 * The two kinds of secondary-page entry: a matéria or a banner ad.
 */
package com.selvoro.receitasmobile.repository.model

enum class HomeSecondaryType {
    CONTENT_TYPE_MATERIA,
    CONTENT_TYPE_BANNER_AD
}
