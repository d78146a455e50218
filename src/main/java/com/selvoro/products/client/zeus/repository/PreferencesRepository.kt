/*
 * Reads, adds to and removes items from a named user preference list through an Apollo GraphQL
 * client, with each operation offered in two layers. The internal layer builds the query or
 * mutation from scope, key, name and items. It wraps the Apollo call as an RxJava Observable on
 * the io scheduler and maps the raw Response into a Preference or a success flag. The public layer
 * subscribes to those Observables, delivers results on the Android main thread to a
 * ZeusCallback.Preferences, and disposes its own subscription once the stream completes or fails.
 */
package com.selvoro.products.client.zeus.repository

import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx3.Rx3Apollo
import com.selvoro.products.client.zeus.ZeusCallback
import com.selvoro.products.client.zeus.ZeusHttpClientProvider
import com.selvoro.products.client.zeus.model.Multicontent
import com.selvoro.products.client.zeus.model.Preference
import com.selvoro.products.client.zeus.model.PreferenceReturnItemType
import com.selvoro.products.client.zeus.model.PreferenceType
import com.selvoro.products.client.zeus.preferences.AddPreferenceItemToListMutation
import com.selvoro.products.client.zeus.preferences.PreferenceQuery
import com.selvoro.products.client.zeus.preferences.RemovePreferenceItemFromListMutation
import com.selvoro.products.client.zeus.type.UserPreferenceListItemInput
import com.selvoro.products.client.zeus.type.UserPreferenceListItemTypeName
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PreferencesRepository constructor(private val zeusHttpClientProvider: ZeusHttpClientProvider) {

    /**
     * Nothing is returned, so the caller cannot cancel the request; the result reaches
     * onGetByKeySuccess and any error reaches onFailure, both on the main thread.
     */
    fun getByKey(stateZeusCallback: ZeusCallback.Preferences, scope: String, key: String, name: String, returnItemType: PreferenceReturnItemType) {
        // Set in doOnSubscribe so the chain can dispose its own subscription when it terminates.
        var disposable: Disposable? = null

        getByKey(scope, key, name, returnItemType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable = it }
            .doOnComplete { disposable?.dispose() }
            .doOnError { disposable?.dispose() }
            .subscribe(
                stateZeusCallback::onGetByKeySuccess,
                stateZeusCallback::onFailure
            )
    }

    fun addPreference(
        stateZeusCallback: ZeusCallback.Preferences,
        scope: String,
        key: String,
        name: String,
        items: List<PreferenceType>
    ) {
        // Uses the same subscribe-and-self-dispose pattern as getByKey; a false result from the
        // internal addPreference goes to onAddPreferenceSuccess, not to onFailure.
        var disposable: Disposable? = null

        addPreference(scope, key, name, items)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable = it }
            .doOnComplete { disposable?.dispose() }
            .doOnError { disposable?.dispose() }
            .subscribe(
                stateZeusCallback::onAddPreferenceSuccess,
                stateZeusCallback::onFailure
            )
    }

    fun removeByKey(
        stateZeusCallback: ZeusCallback.Preferences,
        scope: String,
        key: String,
        name: String,
        items: List<PreferenceType>
    ) {
        // Mirrors addPreference, so a missing success value arrives at onRemoveByKeySuccess as
        // false.
        var disposable: Disposable? = null

        removeByKey(scope, key, name, items)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable = it }
            .doOnComplete { disposable?.dispose() }
            .doOnError { disposable?.dispose() }
            .subscribe(
                stateZeusCallback::onRemoveByKeySuccess,
                stateZeusCallback::onFailure
            )
    }

    /**
     * Get by key
     */

    internal fun buildGetByKeyQuery(scope: String, key: String, name: String, returnItemType: PreferenceReturnItemType): PreferenceQuery {
        // The item type filter is fixed to MULTICONTENT whatever returnItemType is passed, so only
        // multicontent items are requested.
        return PreferenceQuery.builder()
            .scope(scope)
            .key(key)
            .name(name)
            .itemTypes(listOf(UserPreferenceListItemTypeName.MULTICONTENT)) // Todo: switch-parse return item type
            .build()
    }

    internal fun getByKey(
        scope: String,
        key: String,
        name: String,
        returnItemType: PreferenceReturnItemType
    ): Observable<Preference> {
        return observableGetByKey(
            scope,
            key,
            name,
            returnItemType
        )
            .map { response ->
                val resource: PreferenceQuery.PreferenceList? = response.data?.user()?.preferenceList()
                // A missing data, user or preference list yields an empty Preference rather than
                // an error.
                return@map transformQueryPreferenceToPreference(resource)
            }
    }
    /**
     * Add
     */

    internal fun buildAddPreferenceQuery(
        scope: String,
        key: String,
        name: String,
        items: List<PreferenceType>
    ): AddPreferenceItemToListMutation {
        // Each PreferenceType becomes one list item input keyed by its identifier; the when is
        // used as a value and has no else, so a new PreferenceType subtype needs its own branch
        // here and in buildRemoveByKeyQuery.
        val userPreferenceListItemInputs = items.map { preferenceType ->
            return@map when (preferenceType) {
                is PreferenceType.Multicontent -> {
                    UserPreferenceListItemInput.builder()
                        .type(UserPreferenceListItemTypeName.MULTICONTENT)
                        .identifier(preferenceType.identifier)
                        .build()
                }
            }
        }

        return AddPreferenceItemToListMutation.builder()
            .scope(scope)
            .key(key)
            .name(name)
            .items(userPreferenceListItemInputs)
            .build()
    }

    internal fun addPreference(
        scope: String,
        key: String,
        name: String,
        items: List<PreferenceType>
    ): Observable<Boolean> {
        // A null anywhere along data, user, addPreferenceItemsToList or success collapses to
        // false, so a response without data is reported as false, not as an Rx error.
        return observableAddPreference(
            scope,
            key,
            name,
            items
        )
            .map { response ->
                return@map response.data?.user()?.addPreferenceItemsToList()?.success() ?: false
            }
    }

    /**
     * Remove
     */

    internal fun buildRemoveByKeyQuery(
        scope: String,
        key: String,
        name: String,
        items: List<PreferenceType>
    ): RemovePreferenceItemFromListMutation {
        val userPreferenceListItemInputs = items.map { preferenceType ->
            return@map when (preferenceType) {
                is PreferenceType.Multicontent -> {
                    UserPreferenceListItemInput.builder()
                        .type(UserPreferenceListItemTypeName.MULTICONTENT)
                        .identifier(preferenceType.identifier)
                        .build()
                }
            }
        }

        return RemovePreferenceItemFromListMutation.builder()
            .scope(scope)
            .key(key)
            .name(name)
            .items(userPreferenceListItemInputs)
            .build()
    }

    internal fun removeByKey(
        scope: String,
        key: String,
        name: String,
        items: List<PreferenceType>
    ): Observable<Boolean> {
        // As in addPreference, a missing success value anywhere in the chain becomes false.
        return observableRemoveByKey(
            scope,
            key,
            name,
            items
        )
            .map { response ->
                return@map response.data?.user()?.removePreferenceItemsFromList()?.success() ?: false
            }
    }

    /**
     * Transformers
     */

    internal fun transformPreferenceItemToMulticontent(multicontent: PreferenceQuery.AsMulticontent) =
        Multicontent(
            id = multicontent.id(),
            title = multicontent.title(),
            thumbnailUrl = getFirstBackStagePhotoInBlocks(multicontent.blocks()),
            url = multicontent.url()
        )

    /**
     * Keeps input order and skips any item that is not an AsMulticontent; for example, items
     * [multicontent A, other, multicontent B] yield Preference([A, B]), and a null list or null
     * items give a Preference with an empty list.
     */
    internal fun transformQueryPreferenceToPreference(preferenceList: PreferenceQuery.PreferenceList?): Preference {
        val multicontents = mutableListOf<Multicontent>()

        // map is used only for its side effect of adding to multicontents; its result is
        // discarded.
        preferenceList?.items()?.map { item ->
            if (item is PreferenceQuery.AsMulticontent)
                multicontents.add(transformPreferenceItemToMulticontent(item))
        }

        return Preference(multicontents)
    }

    // First non-null backstage photo url among the custom blocks
    internal fun getFirstBackStagePhotoInBlocks(blocks: List<PreferenceQuery.Block>?): String? {
        // Non-custom blocks are dropped first; custom blocks whose data is not a backstage photo
        // component, or that have no file or URL, are passed over, so [photo block with null URL,
        // photo block with "x"] returns "x".
        blocks
            ?.filterIsInstance<PreferenceQuery.AsCustomBlock>()
            ?.forEach { block ->
                val thumborUrl = (block.data() as? PreferenceQuery.AsBackstagePhotoComponent)?.file()?.thumborUrl()
                // A non-local return out of the forEach lambda ends the search at the first hit.
                if (thumborUrl != null) return thumborUrl
            }
        // Reached when blocks is null or empty or holds no usable URL, which leaves thumbnailUrl
        // null.
        return null
    }


    /**
     * Rx wrappers
     */

    internal fun observableGetByKey(scope: String, key: String, name: String, returnItemType: PreferenceReturnItemType) : Observable<Response<PreferenceQuery.Data>> {
        // A client is fetched from the provider on every call rather than kept in the repository.
        val client = zeusHttpClientProvider.apollo()
        // Rx3Apollo.from turns the Apollo call into an Observable that emits the Response;
        // subscribeOn(io) keeps the network call off the main thread even when these internal
        // methods are subscribed to directly.
        return Rx3Apollo.from(
            client
                .query(
                    buildGetByKeyQuery(
                        scope,
                        key,
                        name,
                        returnItemType
                    )
                )
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same shape as observableGetByKey, but the request is sent through mutate instead of query.
     */
    internal fun observableAddPreference(scope: String, key: String, name: String, items: List<PreferenceType>) : Observable<Response<AddPreferenceItemToListMutation.Data>> {
        val client = zeusHttpClientProvider.apollo()
        return Rx3Apollo.from(
            client
                .mutate(
                    buildAddPreferenceQuery(
                        scope,
                        key,
                        name,
                        items
                    )
                )
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same shape as observableAddPreference, using the mutation built by buildRemoveByKeyQuery.
     */
    internal fun observableRemoveByKey(scope: String, key: String, name: String, items: List<PreferenceType>) : Observable<Response<RemovePreferenceItemFromListMutation.Data>> {
        val client = zeusHttpClientProvider.apollo()
        return Rx3Apollo.from(
            client
                .mutate(
                    buildRemoveByKeyQuery(
                        scope,
                        key,
                        name,
                        items
                    )
                )
        )
            .subscribeOn(Schedulers.io())
    }
}
