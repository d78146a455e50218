package com.selvoro.receitasmobile.repository.search

import com.selvoro.receitasmobile.repository.model.PageRecipe

interface SearchRepository {
    /** Page [page] (from 1) of the recipes matching [term]. Failures surface as exceptions. */
    suspend fun search(term: String, page: Int): PageRecipe
}
