package com.selvoro.receitasmobile.repository.remoteconfig

interface RemoteConfigRepository {
    /** The remote configuration, key to value as text; empty when it can't be loaded. */
    suspend fun getConfig(): Map<String, String>
}
