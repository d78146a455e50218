package ads

import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nativesdk.commercial.extension.toPublisherId
import targeting.SegmentList
import java.lang.reflect.Type

/**
 * Class isolada que procura atender a criação de banners no namespace video curtos
 */
object AdBanners {

    /**
     * Método auxiliar para adicionar os targetings customizados na request
     *
     * @param customTargeting HashMap<String, String> tabela hash contendo os targetings do namespace
     * @param adManagerAdRequest AdManagerAdRequest.Builder request para preenchimento dos dados
     */
    @Deprecated("Use setCustomTargetingEntries() instead.")
    fun applyCustomTargeting(
        customTargeting: HashMap<String, String>,
        adManagerAdRequest: AdManagerAdRequest.Builder
    ) {
        // A non-empty tvg_prop is read as a JSON segment list and sent as a multi-value key. Every
        // other entry, including an empty tvg_prop, is sent as one string.
        customTargeting.forEach { (key, value) ->
            if ((key == "tvg_prop") && value.isNotEmpty()) {
                val segmentList: List<String> = parseSegments(value)
                adManagerAdRequest.addCustomTargeting(key, segmentList)
            } else {
                adManagerAdRequest.addCustomTargeting(key, value)
            }
        }
    }

    /**
     * Método auxiliar para criar o listener de eventos de banners
     *
     * @param onError () -> Unit implementação para o caso de erro do carregamento de banner
     * @param onAdLoaded (View) -> Unit implementação para o caso de sucesso do carregamento de banner
     * @param adView AdManagerAdView peça que carrega o banner
     * @param isProduction Boolean informa o modo e execução do módulo (Release ou Debug)
     *
     * @return AdListener classe herdada para implementação de eventos de banners
     */
    fun createListener(
        onError: () -> Unit,
        onAdLoaded: (view: View) -> Unit,
        adView: AdManagerAdView,
        isProduction: Boolean
    ): AdListener {
        return BannerAdListener(
            onError = onError,
            adView = adView,
            isProduction = isProduction,
            onAdLoaded = onAdLoaded
        )
    }

    /**
     * Método auxiliar para geração de id para o publisher
     *
     * @param obdeRix String - identificador usado para gerar o valor do publisher
     * @param adManagerAdRequest AdManagerAdRequest.Builder request para preenchimento dos dados
     */
    fun setPublisherId(obdeRix: String, adManagerAdRequest: AdManagerAdRequest.Builder) {
        adManagerAdRequest.setPublisherProvidedId(obdeRix.toPublisherId())
    }

    /**
     * Metodo para recuperar o AdvertisingID do usuário
     * @param context Context para acesso ao recurso
     *
     * @return String contendo o AdvId, caso ele exista
     */
    fun getAdvertisingId(context: Context): String {
        return try {
            // Any failure, including a null info or id, yields an empty string instead of an
            // exception. The platform call blocks and refuses to run on the main thread.
            AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)?.id.orEmpty()
        } catch (e: Exception) {
            Log.e("Adbanner", "Error when open banner", e)
            return ""
        }
    }

    /**
     * Método auxiliar para tratamento de segmentos (Navegg)
     *
     * @param value String dados recebido do segmentos Navegg
     *
     * @return List<String> retorna os dados contendo a lista separada dos segmentos
     */
    fun parseSegments(value: String?): List<String> {
        val type: Type = SegmentListType().type
        var segmentList: List<String> = ArrayList()

        if (!value.isNullOrEmpty()) {
            // Malformed JSON throws from Gson here and is not caught. A null, empty or
            // segment-less value yields an empty list.
            val segment: SegmentList = Gson().fromJson(value, type)
            if (!segment.segments.isNullOrEmpty()) {
                segmentList = segment.segments
            }
        }

        return segmentList
    }

    /**
     * Subclassing TypeToken keeps the SegmentList type for Gson at runtime.
     */
    private class SegmentListType : TypeToken<SegmentList>()

    /**
     * Metodo para adicionar as informações de SEgmentos (Navegg)
     *
     * @param addCustomTargeting (key: String, value: String) -> Unit bloco de dados para persistir os segmentos
     */
    @Deprecated("Use setTargetSegments() instead.")
    fun addSegmentTargeting(addCustomTargeting: (key: String, value: String) -> Unit) {
        /**
         * Expects SegmentManager to return a non-null map of String to String. Anything else fails
         * this cast.
         */
        val segments =
            AdTargeting.getSegmentsBundle()["BUNDLE_NAVEGG_SEGMENTS"] as HashMap<String, String>

        segments.forEach { (key, value) ->
            addCustomTargeting(key, value)
        }
    }

    private class BannerAdListener(
        private val onError: () -> Unit,
        private val adView: AdManagerAdView,
        private val isProduction: Boolean,
        private val onAdLoaded: (view: View) -> Unit
    ) : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // onError runs before the view is destroyed. After destroy the adView cannot be loaded
            // again.
            onError()
            adView.destroy()

            // Logging happens only outside production, on both load paths.
            if (!isProduction) {
                Log.i("CommercialSDK >>>", "onAdFailedToLoad" + "\n" + "Erro: $adError")
            }
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            // The loaded view is handed back through the callback. The listener keeps no other
            // state.
            onAdLoaded(adView)
            if (!isProduction) {
                Log.i("CommercialSDK >>>", "onAdLoaded")
            }
        }
    }
}
