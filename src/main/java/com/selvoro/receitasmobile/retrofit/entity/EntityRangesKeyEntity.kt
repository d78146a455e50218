/*
 * The API form of a text entity: its type, its mutability and its url data, all optional.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class EntityRangesKeyEntity(
    val type: String? = null,
    val mutability: String? = null,
    val data: EntityDataEntity? = null
)

data class EntityDataEntity(
    val url: String? = null
)
