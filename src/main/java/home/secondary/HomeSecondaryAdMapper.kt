/*
 * Turns a home response into a list of article cards with banner ads spliced in. map keeps only
 * items of type "materia" and builds a HomeSecondary from each. It then passes that list to
 * insertAds, which reads the start position and spacing from RemoteConfigImpl and inserts up to
 * three HomeSecondaryAd entries built from the response's advertising block.
 */
package home.secondary

import com.selvoro.receitasmobile.core.extensions.QuantityFormatter
import com.selvoro.receitasmobile.core.remoteconfig.RemoteConfigImpl
import com.selvoro.receitasmobile.repository.model.Advertising
import com.selvoro.receitasmobile.repository.model.HomeSecondary
import com.selvoro.receitasmobile.repository.model.HomeSecondaryAd
import com.selvoro.receitasmobile.repository.model.HomeSecondaryGeneric
import com.selvoro.receitasmobile.repository.model.HomeSecondaryType
import com.selvoro.receitasmobile.retrofit.entity.AdvertisingEntity
import com.selvoro.receitasmobile.retrofit.entity.HomeEntity

object HomeSecondaryAdMapper : Mapper<HomeEntity, List<HomeSecondaryGeneric>>() {

    fun map(response: HomeEntity): List<HomeSecondaryGeneric> {

        val mappedHomeItemsEntity = response.items
            .filter { item ->
                item.type == "materia"
            }
            .map { home ->

                val id = home.content?.id
                    ?.takeUnless { it.isEmpty() }

                // Like id above, each text field becomes null when it is missing or empty, so a
                // card never holds an empty string.
                val title = home.content?.title
                    ?.takeUnless { it.isEmpty() }

                val category = formatSection(home.content?.section)

                val urlImage = home.content?.image?.sizes?.l?.url
                    ?.takeUnless { it.isEmpty() }

                val deepLink = home.content?.url
                    ?.takeUnless { it.isEmpty() }

                val type = HomeSecondaryType.CONTENT_TYPE_MATERIA

                HomeSecondary(
                    id,
                    title,
                    category,
                    urlImage,
                    deepLink,
                    type = type
                )
            }

        return ArrayList<HomeSecondaryGeneric>().apply {
            addAll((insertAds(mappedHomeItemsEntity, response.advertising)))
        }
    }

    fun insertAds(originalList: List<HomeSecondary>, advertisingEntity: AdvertisingEntity)
            : List<HomeSecondaryGeneric>{
        // The config value is 1-based, so a start of 3 puts the first ad at index 2.
        val positionStart = RemoteConfigImpl.getHomeAdStartPosition() - 1
        val adsCount = 1
        val intervalOfAds = RemoteConfigImpl.getHomeAdInterval()

        // Create new list to be used as a result
        val list: MutableList<HomeSecondaryGeneric> = mutableListOf()
        list.addAll(originalList)

        // A start of zero or less, or one past the last article, returns the articles unchanged
        // with no ads.
        if((positionStart < 0) || (positionStart >= originalList.count()) ){
            return list
        }

        var position = positionStart
        var adCount = adsCount

        // Walks indexes by hand since the list grows while ads are inserted
        var index = 0
        // Each insertion shifts later items right, so position is checked against the growing
        // list. Position may equal list.size, in which case the ad is appended at the end; adCount
        // caps the total at three ads.
        while (position <= list.size && adCount <= 3) {
            //Se as posições coincidirem colocar o ad
            if(index == position){
                //Criando um objeto novo (PegasusBanner)
                val pegasusBanner =  Advertising(
                    advertisingEntity.categoryId,
                    advertisingEntity.adUnit,
                    advertisingEntity.complementoAdUnit,
                    advertisingEntity.adCustomData,
                    advertisingEntity.agregadorDeAudiencia,
                    advertisingEntity.adAccountId,
                    advertisingEntity.adCmsId,
                    advertisingEntity.tenantId,
                    advertisingEntity.id,
                    "HOME${adCount}_M")

                // Each ad carries its ordinal in its label, HOME1_M through HOME3_M.
                val advertisingObject = HomeSecondaryAd(HomeSecondaryType.CONTENT_TYPE_BANNER_AD, pegasusBanner)

                list.add(position,advertisingObject)
                //A partir do primeiro ad, a posição deverá ser atualizada (se houver uma frequencia de ads)
                if(intervalOfAds > 0){
                    // Moving interval+1 slots leaves interval articles between ads. For example,
                    // start 3 and interval 4 with ten articles give ads at indexes 2, 7 and 12,
                    // and the last one is appended to the end of the 13-item list.
                    position += (intervalOfAds+1)
                    adCount += 1
                } else {   //Senão coloque apenas um
                    return list
                }
            }
            index++
        }
        return list
    }

    /**
     * A null section gives a null category; otherwise the result is "Em " followed by the
     * formatted section.
     */
    fun formatSection(section: String?): String? {
        section?.let {
            return "Em ${QuantityFormatter.format(it)}"
        }
        return null
    }
}
