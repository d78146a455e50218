package com.selvoro.receitasmobile.repository.home

import com.selvoro.receitasmobile.repository.model.HomeSecondaryGeneric

interface HomeRepository {
    /**
     * The matérias of the secondary page [id] of [tenant], with its banner ads placed among them.
     * Failures surface as exceptions.
     */
    suspend fun getHome(id: String, tenant: String): List<HomeSecondaryGeneric>
}
