/*
 * A matéria entry of a secondary page, parcelable through kotlinx.parcelize. isSaved sits in the
 * constructor, so it is parceled too. subtitle and imageUrl read category and urlImage.
 */
package com.selvoro.receitasmobile.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeSecondary(
    val id: String?,
    val title: String?,
    val category: String?,
    val urlImage: String?,
    val deepLink: String?,
    override val type: HomeSecondaryType,
    var isSaved: Boolean = false
) : HomeSecondaryGeneric(type), Parcelable {
    val subtitle: String? get() = category
    val imageUrl: String? get() = urlImage
}
