/*
 * Defines a fixed, top-level list of sixteen search categories, each made of a UUID-format id
 * string, a title and an emoji written as a UTF-16 surrogate-pair escape.
 */
package category

import com.selvoro.receitasmobile.core.domain.SearchCategory

/**
 * listOf returns a read-only List, and entries keep the order written here, which runs
 * alphabetically by title. Each id is distinct, so the id is the field to match a category by. The
 * emoji can't serve that purpose, because the Bolos and Tortas entries use the same escape. When
 * adding a category, give it a new id in the same format and place it by title so the alphabetical
 * order holds.
 */
val categories = listOf(
    SearchCategory(
        id = "186687ec-2533-4201-bcb4-ebb61766c20c",
        title = "Acompanhamentos", emoji = "\uD83C\uDF5A"
    ),
    SearchCategory(
        id = "815a7943-bbc3-4e7d-adf2-b98d4e755f61",
        title = "Aves", emoji = "\uD83C\uDF57"
    ),
    SearchCategory(
        id = "ce426f00-6494-4257-8936-8572cf98feaf",
        title = "Bolos", emoji = "\uD83C\uDF70"
    ),
    SearchCategory(
        id = "35593f51-763a-4749-9d5e-caa13c0d69b8",
        title = "Carnes", emoji = "\uD83E\uDD69"
    ),
    SearchCategory(
        id = "15fd9855-369a-47f8-a4cf-604087c9f77b",
        title = "Doces e sobremesas", emoji = "\uD83C\uDF68"
    ),
    SearchCategory(
        id = "83c25a23-ab67-432c-b2e7-8e7d770b9fc4",
        title = "Drinks e bebidas", emoji = "\uD83C\uDF78"
    ),
    SearchCategory(
        id = "3ab8574a-62cf-4d6f-bc21-20b5cc847d81",
        title = "Entradas", emoji = "\uD83E\uDD5F"
    ),
    SearchCategory(
        id = "00a3fef9-4f50-4419-b0bb-98db376fd629",
        title = "Lasanha", emoji = "\uD83C\uDF72"
    ),
    SearchCategory(
        id = "81ac3762-1068-40aa-9ea4-0e7354510b15",
        title = "Macarr\u00e3o", emoji = "\uD83C\uDF5D"
    ),
    SearchCategory(
        id = "d71d7968-2e24-4de7-9356-136c1ddda26c",
        title = "Massas", emoji = "\uD83E\uDED3"
    ),
    SearchCategory(
        id = "1e44d797-542e-40b5-8f5c-9d2816f67349",
        title = "Molhos", emoji = "\uD83E\uDD6B"
    ),
    SearchCategory(
        id = "3549941e-fae0-46f7-91dc-c78e555725ad",
        title = "P\u00e3es e salgados", emoji = "\uD83E\uDD50"
    ),
    SearchCategory(
        id = "6ec3305b-ad79-4c6d-8fa3-0176b4836ee6",
        title = "Peixes e frutos do mar", emoji = "\uD83C\uDF64"
    ),
    SearchCategory(
        id = "9b49c49d-3ade-4011-8648-797b0bb83cd8",
        title = "Pizzas", emoji = "\uD83C\uDF55"
    ),
    SearchCategory(
        id = "5ef7c737-4fca-46bf-8a84-590c85753df3",
        title = "Saladas", emoji = "\uD83E\uDD57"
    ),
    SearchCategory(
        id = "67be8b17-2b89-4d1d-8f2b-3ab4a0cd0c42",
        title = "Tortas", emoji = "\uD83C\uDF70"
    )
)
