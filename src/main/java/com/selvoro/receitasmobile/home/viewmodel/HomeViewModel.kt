/*
 * Loads the feed on defaultDispatcher and publishes loading, success and error states through one
 * LiveData. Each HomeItem becomes a HomeFeed row keyed by its type id: ads become HomeFeedAd, and
 * rails become HomeFeedItems of typed items. The view model also holds the onboarding balloon's
 * state, which the fragment and the balloon's buttons set.
 */
package com.selvoro.receitasmobile.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.GenericModel
import com.selvoro.receitasmobile.home.repository.FeedRepository
import com.selvoro.receitasmobile.repository.model.HomeRecipes
import com.selvoro.receitasmobile.repository.model.HomeType
import com.selvoro.receitasmobile.retrofit.entity.FeedContentEntity
import home.feed.Feed
import home.feed.FeedAd
import home.feed.HomeCategories
import home.feed.HomeContentTypeMateria
import home.feed.HomeFeed
import home.feed.HomeFeedAd
import home.feed.HomeFeedItems
import home.feed.HomeItem
import home.feed.HomePlaylists
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Loads the home feed and hands it to the list as HomeFeed rows, each typed by its HomeType id.
 */
class HomeViewModel(
    private val feedRepository: FeedRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val feedState = MutableLiveData<GenericModel<List<HomeFeed<*>>>>()
    val feed: LiveData<GenericModel<List<HomeFeed<*>>>> get() = feedState

    private val balloon = MutableLiveData<BalloonUiState>(BalloonUiState.Hide)
    val balloonState: LiveData<BalloonUiState> get() = balloon

    fun loadFeed() {
        // Loading is posted first, so observers see it before any result. Results are posted from
        // defaultDispatcher, off the main thread, which is why postValue is used.
        feedState.postValue(GenericModel(loading = true, error = false))
        viewModelScope.launch(defaultDispatcher) {
            // The mapping also runs inside runCatching, so a single rail with an unhandled content
            // type, which makes toRailItem throw, turns the whole feed into the error state.
            runCatching { feedRepository.getFeed().map { toHomeFeed(it) } }
                .onSuccess { feedState.postValue(GenericModel(loading = false, error = false, result = it)) }
                .onFailure {
                    feedState.postValue(GenericModel(loading = false, error = true, errorMessage = it.message, throwable = it))
                }
        }
    }

    fun showBalloon(position: BalloonPosition) {
        // Because value is set directly, this must be called on the main thread. A new Show
        // replaces the earlier position.
        balloon.value = BalloonUiState.Show(position)
    }

    fun hideBalloon() {
        balloon.value = BalloonUiState.Hide
    }

    /**
     * For example, a Feed of the recipes type with three entries becomes
     * HomeFeed(HomeFeedItems(title, subtitle, three HomeRecipes), its type id). Items that are
     * neither ads nor Feeds pass through unchanged.
     */
    private fun toHomeFeed(item: HomeItem): HomeFeed<*> = when (item) {
        is FeedAd -> HomeFeed(HomeFeedAd(item.tvgPos), item.type.id)
        is Feed -> HomeFeed(HomeFeedItems(item.title, item.subtitle, item.content.map { toRailItem(item.type, it) }), item.type.id)
        else -> HomeFeed(item, item.type.id)
    }

    /**
     * Both categories and RailAnaMaria entities become HomeCategories. RailAnaMaria entities get
     * empty colours, and categories turn missing colours into empty strings. type appears only in
     * the error message.
     */
    private fun toRailItem(type: HomeType, content: FeedContentEntity): Any = when (content) {
        is FeedContentEntity.ContentTypeCategoriesEntity -> HomeCategories(
            content.id, content.url, content.thumb, content.name,
            content.colorCardBackground.orEmpty(), content.colorName.orEmpty(), content.tenant
        )
        is FeedContentEntity.ContentTypeRailAnaMariaEntity -> HomeCategories(
            content.id, content.url, content.thumb, content.name, "", "", content.tenant
        )
        is FeedContentEntity.ContentTypeRecipesEntity -> HomeRecipes(
            content.id, content.title, content.thumb, content.category, content.difficulty,
            content.preparationTime, content.portions, content.videoDuration
        )
        is FeedContentEntity.ContentTypePlaylistEntity -> HomePlaylists(
            content.title, content.duration, content.thumb, content.url, content.id, content.playlistId
        )
        is FeedContentEntity.ContentTypeMateriaEntity -> HomeContentTypeMateria(
            content.id, content.thumb, content.title, content.url
        )
        else -> throw IllegalArgumentException("no rail item for $type")
    }
}
