/*
 * Fetches the remote configuration entries of the Android mobile group through Apollo GraphQL and
 * turns them into pairs of key and Configuration. detailsRemoteConfig runs the query on the io
 * scheduler, and all maps its Response through the transformers. The public all(callback)
 * subscribes to that chain, delivers the list on the Android main thread to
 * ZeusCallback.RemoteConfig, and disposes its subscription when the stream ends.
 */
package com.selvoro.products.client.zeus.repository

import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx3.Rx3Apollo
import com.selvoro.products.client.zeus.ZeusCallback
import com.selvoro.products.client.zeus.ZeusHttpClientProvider
import com.selvoro.products.client.zeus.model.Configuration
import com.selvoro.products.client.zeus.remoteconfig.RemoteConfigsQuery
import com.selvoro.products.client.zeus.type.RemoteConfigGroups
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class RemoteConfigRepository(private val zeusHttpClientProvider: ZeusHttpClientProvider) {

    fun all(stateZeusCallback: ZeusCallback.RemoteConfig) {
        // Set in doOnSubscribe and disposed on completion or error; the caller gets no handle with
        // which to cancel the request.
        var disposable: Disposable? = null

        all()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable = it }
            .doOnComplete { disposable?.dispose() }
            .doOnError { disposable?.dispose() }
            .subscribe(
                stateZeusCallback::onRemoteConfigSuccess,
                stateZeusCallback::onFailure
            )
    }
    /**
     * List / all
     */

    internal fun buildRemoteConfigQuery(): RemoteConfigsQuery {
        return RemoteConfigsQuery.builder()
            .group(RemoteConfigGroups.ANDROID_MOBILE) // always default to android mobile
            .build()
    }

    internal fun all() = detailsRemoteConfig().map { response ->
            val resources: List<RemoteConfigsQuery.Resource>? = response.data?.remoteConfigs()?.resources()
            // Missing data or remoteConfigs gives a null list, which the transformer turns into an
            // empty list.
            return@map transformConfigsToConfiguration(resources)
        }

    /**
     * Transformers
     */

    internal fun transformConfigsToConfiguration(remoteConfigQueryResourceList: List<RemoteConfigsQuery.Resource>?): List<Pair<String, Configuration>> {
        // Resources of an unmatched type map to null and are dropped by mapNotNull; duplicate keys
        // stay as separate pairs because a list is returned, not a map. For example, [string
        // config "a", unknown type] gives one pair for "a".
        val configurations = remoteConfigQueryResourceList?.mapNotNull { resource -> transformRemoteConfigQueryResourceToConfiguration(resource) }

        return configurations ?: emptyList()
    }

    /**
     * Each recognised config subtype becomes a pair of its key and a Configuration built from its
     * typed value. The string case passes false and 0.0 explicitly for the other two constructor
     * arguments, while the boolean and number cases set only their named argument and leave the
     * rest to the defaults.
     */
    internal fun transformRemoteConfigQueryResourceToConfiguration(resource: RemoteConfigsQuery.Resource): Pair<String, Configuration>? =
        when(resource) {
            is RemoteConfigsQuery.AsStringConfig -> Pair(resource.key(), Configuration(resource.stringValue(), false, 0.0))
            is RemoteConfigsQuery.AsBooleanConfig -> Pair(resource.key(), Configuration(value = resource.booleanValue()))
            is RemoteConfigsQuery.AsNumberConfig -> Pair(resource.key(), Configuration(number = resource.numberValue()))
            is RemoteConfigsQuery.AsDateConfig -> Pair(resource.key(), Configuration(resource.dateValue()))
            is RemoteConfigsQuery.AsDatetimeConfig -> Pair(resource.key(), Configuration(resource.datetimeValue()))
            is RemoteConfigsQuery.AsJSONConfig -> Pair(resource.key(), Configuration(resource.jsonValue()))
            is RemoteConfigsQuery.AsColorConfig -> Pair(resource.key(), Configuration(resource.colorValue()))
            is RemoteConfigsQuery.AsImageConfig -> Pair(resource.key(), Configuration(resource.imageValue()))
            else -> null
        }

    /**
     * Rx wrappers
     */

    internal fun detailsRemoteConfig() : Observable<Response<RemoteConfigsQuery.Data>> {
        val client = zeusHttpClientProvider.apollo()
        // A client is obtained from the provider on each call; subscribeOn(io) keeps the request
        // off the main thread when all() is used directly.
        return Rx3Apollo.from(
            client
                .query(
                    buildRemoteConfigQuery()
                )
        )
            .subscribeOn(Schedulers.io())
    }
}
