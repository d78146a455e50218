/*
 * Turns a feed response into home screen items. Each response item whose type matches a known
 * HomeType becomes a Feed, with its content re-parsed into that type's class. Banner ad slots are
 * then spliced in at positions taken from remote config. Items with unknown types are dropped, and
 * the rest keep their order.
 */
package app.feed

import com.selvoro.receitasmobile.core.extensions.formatText
import com.selvoro.receitasmobile.core.remoteconfig.RemoteConfigImpl
import com.selvoro.receitasmobile.repository.model.HomeType
import com.selvoro.receitasmobile.retrofit.entity.FeedContentEntity
import feed.FeedEntity
import home.feed.Feed
import home.feed.FeedAd
import home.feed.HomeItem
import home.secondary.Mapper

object HomeFeedMapper: Mapper<FeedEntity, List<HomeItem>>() {

    /**
     * Insere até três banners de anúncio (HOME1_M, HOME2_M, HOME3_M) na lista:
     * o primeiro na posição configurada no remote config e os seguintes
     * separados pela distância configurada.
     **/
    fun addBannerAds(originalList: List<Feed>): List<HomeItem> {
        val remoteConfig = RemoteConfigImpl
        var currentAd: Int = 1
        var position: Int = remoteConfig.getBannerAdPosition()
        var index = position - 1
        var distance: Int = remoteConfig.getBannerAdDistance()
        val list: MutableList<HomeItem> = originalList.toMutableList()

        // A first position of 0, or one beyond the original list size, means no ads are inserted
        // at all.
        val inRange = index in originalList.indices

        if (inRange) {
            var i = 0
            V@while (true) {
                // An index equal to list.size is still allowed, so an ad can go at the very end.
                if (index > list.size || currentAd > 3) {
                    break@V
                }

                if (i == index ) {
                    list.add(index, FeedAd(HomeType.CONTENT_TYPE_BANNER_AD, "HOME${currentAd}_M"))

                    if (distance > 0) {
                        // Adding distance + 1 skips the ad just inserted, so distance feed items
                        // sit between ads; with position 2, distance 3 and ten items, ads land at
                        // indices 1, 5 and 9.
                        index += distance + 1
                        currentAd++
                    } else {
                        break@V
                    }
                }
                i++
            }
        }

        return list
    }

    override fun mapResponse(response: FeedEntity): List<HomeItem> {
        val gson = com.google.gson.Gson()
        val result = ArrayList<Feed>()

        response.items.forEach { item ->
            val typeItem = HomeType.values().find { item.type == it.type } ?: return@forEach
            val nameType: String? = item.title?.formatText()?.takeUnless { it.isEmpty() }
            val icon : String? = item.subtitle?.formatText()?.takeUnless { it.isEmpty() }

            // An item whose id equals the configured rail id gets the special rail type and
            // content class, whatever its own type is.
            val idAnaMaria = item.id == RemoteConfigImpl.getAnaMariaRailId()
            val feedType = if(idAnaMaria) HomeType.CONTENT_TYPE_RAIL_ANA_MARIA else (typeItem)
            // conversion from service format to app format
            val itemContent = if(idAnaMaria) {
                // Each element is converted by serializing it to JSON and parsing that into the
                // target class.
                item.content.map { content -> gson.fromJson(gson.toJson(content), FeedContentEntity.ContentTypeRailAnaMariaEntity::class.java) }
            } else {
                item.content.map { content -> gson.fromJson(gson.toJson(content), typeItem.contentClass) }
            }

            result.add(Feed(nameType, icon, feedType, itemContent))
        }

        return addBannerAds(result)
    }
}
