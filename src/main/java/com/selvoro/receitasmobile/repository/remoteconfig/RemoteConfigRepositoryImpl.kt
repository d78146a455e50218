package com.selvoro.receitasmobile.repository.remoteconfig

import com.selvoro.products.client.zeus.ZeusCallback
import com.selvoro.products.client.zeus.ZeusHttpClientProvider
import com.selvoro.products.client.zeus.model.Configuration
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.selvoro.products.client.zeus.repository.RemoteConfigRepository as ZeusRemoteConfigRepository

class RemoteConfigRepositoryImpl : RemoteConfigRepository {

    override suspend fun getConfig(): Map<String, String> = suspendCancellableCoroutine { continuation ->
        ZeusRemoteConfigRepository(ZeusHttpClientProvider()).all(object : ZeusCallback.RemoteConfig {
            override fun onRemoteConfigSuccess(configurations: List<Pair<String, Configuration>>) {
                // A later duplicate key wins.
                continuation.resume(configurations.associate { (key, configuration) -> key to configuration.text() })
            }

            override fun onFailure(throwable: Throwable) {
                continuation.resume(emptyMap())
            }
        })
    }

    /**
     * Text kinds keep their text, a number its value and a true boolean "true"; a false boolean is
     * a Configuration like the number 0, and gives "0.0".
     */
    private fun Configuration.text(): String = string ?: if (value) "true" else number.toString()
}
