/*
 * A parcelable wrapper for a page's entries. @RawValue skips the compile-time check on the list
 * elements' type.
 */
package com.selvoro.receitasmobile.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class HomeSecondaryItems(
    val items: @RawValue List<HomeSecondaryGeneric>
) : Parcelable
