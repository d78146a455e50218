package ads

import app.segments.SegmentManager
import com.nativesdk.commercial.extension.normalizePage
import com.nativesdk.commercial.extension.normalizeUrl
import com.nativesdk.commercial.extension.normalizeValue

/**
 * Classe para definir os parâmetros de Targeting do namespace vídeos curtos
 */
object AdTargeting {

    /**
     * setTargetingParams stores the caller's map by reference, and getTargetingParams returns it.
     * Later normalization therefore edits that same object in place.
     */
    private var targetingParams = HashMap<String, String>()
    private var glbId: String = ""
    private var loginStatus: String? = null

    /**
     * Método de recuperação dos parâmetros de targeting para videos curtos
     *
     * @return HashMap<String, String> retorna uma hashmap contendo os parâmetros de vídeos curtos
     */
    fun getTargetingParams(): HashMap<String, String> {
        return targetingParams
    }

    /**
     * Retorna os segmentos (Navegg) do usuário na chave BUNDLE_NAVEGG_SEGMENTS
     */
    fun getSegmentsBundle(): HashMap<String, Any?> {
        return hashMapOf("BUNDLE_NAVEGG_SEGMENTS" to SegmentManager.getSegments())
    }

    /**
     * Método para setar os parâmetros de targeting para videos curtos
     *
     * @param params HashMap<String, String> parâmetros específicos para setar no targeting
     */
    fun setTargetingParams(params: HashMap<String, String>) {
        targetingParams = params
    }

    /**
     * Método para normalizar os valores dos parâmetros de targeting com o Ambient definido como App para o Namespace Vídeos Curtos
     */
    fun normalizeTargeting() {
        // Always overwrites any ambient value that was passed in. Each tvg_ key below is rewritten
        // only if it is already present, and absent keys stay absent.
        targetingParams["ambient"] = "app"
        targetingParams["tvg_url"]?.also {
            targetingParams["tvg_url"] = it.normalizeUrl()
        }
        targetingParams["tvg_cma"]?.also {
            targetingParams["tvg_cma"] = it.normalizeValue()
        }
        targetingParams["tvg_pgStr"]?.also {
            targetingParams["tvg_pgStr"] = it.normalizePage()
        }
        targetingParams["tvg_prop"]?.also {
            targetingParams["tvg_prop"] = it.normalizeValue()
        }
        // Runs after the normalization, so glb_id and glb_tipo are written as stored and are not
        // normalized.
        addGlobalIds()
    }

    /**
     * Método para adicionar as informações do usuário referentes ao identificador e status de login (logado/anônimo)
     *
     */
    fun addGlobalIds() {
        // An empty id leaves any earlier glb_id in the map. glb_tipo is skipped until
        // setUserSession has run once.
        if (glbId.isNotEmpty()) {
            targetingParams["glb_id"] = glbId
        }

        loginStatus?.also {
            targetingParams["glb_tipo"] = it
        }
    }

    /**
     * Método para atualizar as informações do usuário referentes ao identificador e status de login (logado/anônimo)
     *
     * @param isUserLoggedIn Boolean status do usuário (logado/anônimo)
     * @param glbId String - identificador do usuário a ser setado nos parâmetros de targeting de todas as requisições
     */
    fun setUserSession(isUserLoggedIn: Boolean, glbId: String) {
        // Only stores the session. The targeting map changes on the next addGlobalIds or
        // normalizeTargeting call.
        this.glbId = glbId
        loginStatus = if (isUserLoggedIn) {
            "logado"
        } else {
            "anonimo"
        }

        SegmentManager.updateUser(glbId)
    }
}
