/*
 * Maps each constant to a fixed label string, exposed through value, and holds no other logic.
 * Many values are templates whose %s and %d slots follow java.util.Formatter syntax, so
 * String.format needs arguments in the same order and of matching kind. The rest are plain words
 * or dotted paths used as they are. Several distinct constants share identical text, so the
 * constant name, not the string, is what tells them apart.
 */
package com.selvoro.receitasmobile.tracking

enum class Label(val value: String) {
    /**
     * AB_ALTERNATIVE and AB_CONTROL hold the same text as BROADCAST_AB_* and
     * RAIL_SUGGESTED_FOR_YOU_*, so a comparison on value alone cannot tell these pairs apart.
     */
    AB_ALTERNATIVE("alternativa"),
    AB_CONTROL("controle"),
    /**
     * Two %s slots joined by a colon and a space, the only template here with that separator;
     * String.format(value, "a", "b") gives a: b.
     */
    APPSFLYER_VIDEO_TITLE("%s: %s"),
    APPSFLYER_VIDEO_TYPE_LIVE("live"),
    APPSFLYER_VIDEO_TYPE_VOD("vod"),
    /**
     * AUTHORIZATION_ERROR takes two arguments and AUTHORIZATION_SUCCESS one; with String.format, a
     * missing argument throws MissingFormatArgumentException, while an extra one is ignored.
     */
    AUTHORIZATION_ERROR("%s.%s"),
    AUTHORIZATION_SUCCESS("%s"),
    /**
     * A single %s slot after fechar.; filled with the value of BLOCK_EXIT_KIDS_MODE_BACK it gives
     * fechar.voltou.
     */
    BLOCK_EXIT_KIDS_MODE("fechar.%s"),
    BLOCK_EXIT_KIDS_MODE_BACK("voltou"),
    BLOCK_EXIT_KIDS_MODE_ERASE("apagar"),
    BLOCK_EXIT_KIDS_MODE_ERROR("erro"),
    BLOCK_EXIT_KIDS_MODE_SHOW("exibir"),
    BLOCK_EXIT_KIDS_MODE_SUCCESS("sucesso"),
    BLOCK_SCREEN("tapume"),
    BLOCK_SCREEN_FREE_ANONYMOUS_USER("gratis.anonimo"),
    /**
     * The four BLOCK_SCREEN_PAID_SERVICEID templates differ in slot count: LOGIN takes one
     * argument, while HELP, REDIRECT and SALES take two, e.g. ajuda.x.y.
     */
    BLOCK_SCREEN_PAID_SERVICEID_HELP("ajuda.%s.%s"),
    BLOCK_SCREEN_PAID_SERVICEID_LOGIN("login.%s"),
    BLOCK_SCREEN_PAID_SERVICEID_REDIRECT("redirecionamento.%s.%s"),
    BLOCK_SCREEN_PAID_SERVICEID_SALES("assinatura.%s.%s"),
    /**
     * The first slot is joined to paytv_ by an underscore, not a dot, so format(value, "padrao",
     * "assinante") gives paytv_padrao.assinante.
     */
    BLOCK_SCREEN_PAY_TV("paytv_%s.%s"),
    BLOCK_SCREEN_PAY_TV_STATUS_FREE_USER("nao_assinante"),
    BLOCK_SCREEN_PAY_TV_STATUS_SUBSCRIBER_USER("assinante"),
    BLOCK_SCREEN_PAY_TV_TYPE_DEFAULT("padrao"),
    BLOCK_SCREEN_PAY_TV_TYPE_FAQ_ONLY("ajuda"),
    BLOCK_SCREEN_PAY_TV_TYPE_REDIRECTION_ONLY("redirecionamento"),
    BLOCK_SCREEN_PAY_TV_TYPE_SALES_ONLY("lp_vendas"),
    BLOCK_SCREEN_SERVICE_IDS_ANONYMOUS("planos.anonimo"),
    BLOCK_SCREEN_SERVICE_IDS_FREE_USER("planos.nao_assinante"),
    BLOCK_SCREEN_SERVICE_IDS_SUBSCRIBER_USER("planos.assinante"),
    BLOCK_SCREEN_SUBSCRIPTION_ERROR_ANONYMOUS_USER("erro.anonimo"),
    BLOCK_SCREEN_SUBSCRIPTION_ERROR_FREE_USER("erro.nao_assinante"),
    BLOCK_SCREEN_SUBSCRIPTION_ERROR_SUBSCRIBER_USER("erro.assinante"),
    BROADCAST_AB_ALTERNATIVE("alternativa"),
    BROADCAST_AB_CONTROL("controle"),
    BROADCAST_AFFILIATE_ERROR("erro.request_afiliada"),
    BROADCAST_AFFILIATE_ERROR_CLICK_EVENT("%s.erro.request_affiliada"),
    BROADCAST_ANONYMOUS_CLICK_EVENT("%s.anonimo"),
    BROADCAST_AVAILABLE_FOR_LOGGED_IN("disponivel_para_logado"),
    BROADCAST_AVAILABLE_FOR_LOGGED_IN_CLICK_EVENT("%s.disponivel_para_logado"),
    /**
     * BROADCAST_BOTTOM_SHEET and BROADCAST_OVERLAY share this exact template, and their DISMISS
     * and ERROR entries share values too. The %d slot needs an integer: format(value, "a", 2, "b",
     * "c") gives enable.a.2.b.c, while a String there throws IllegalFormatConversionException.
     */
    BROADCAST_BOTTOM_SHEET("enable.%s.%d.%s.%s"),
    BROADCAST_BOTTOM_SHEET_DISMISS("disable"),
    BROADCAST_BOTTOM_SHEET_ERROR("erro.overlay"),
    BROADCAST_BOTTOM_SHEET_PANEL("clicar.%s"),
    GOLDEN_BREAK("%s.%s"),
    /**
     * Puts the fixed on_x. prefix on the same two-slot shape as GOLDEN_BREAK, e.g. on_x.a.b.
     */
    GOLDEN_BREAK_CLOSE("on_x.%s.%s"),
    BROADCAST_CAST("%s.%s.%s"),
    BROADCAST_CATEGORY("%s.%s.%s"),
    BROADCAST_CHANNEL("video.%s.%s.%s"),
    BROADCAST_CLICK("clique"),
    /**
     * The click form puts a %s slot in front of the text of the matching screen form, so
     * format(value, "x") gives x.erro.player.dispositivo_nao_autorizado. Several pairs below, such
     * as NETWORK_ERROR and PLAYBACK_ERROR, have the same shape.
     */
    BROADCAST_DEVICE_UNAUTHORIZED_CLICK_EVENT("%s.erro.player.dispositivo_nao_autorizado"),
    BROADCAST_DEVICE_UNAUTHORIZED_SCREEN_EVENT("erro.player.dispositivo_nao_autorizado"),
    BROADCAST_DEVICE_VIDEO_NOT_FOUND_CLICK_EVENT("%s.erro.player.video_indisponivel"),
    BROADCAST_DEVICE_VIDEO_NOT_FOUND_SCREEN_EVENT("erro.player.video_indisponivel"),
    BROADCAST_DISABLE_PICTURE_IN_PICTURE("disable_pip_mode.%s.%s"),
    BROADCAST_ENABLE_PICTURE_IN_PICTURE("enable_pip_mode.%s.%s"),
    BROADCAST_EVENT_BOTTOM_DISABLE("disable.%s"),
    BROADCAST_EVENT_BOTTOM_ENABLE("enable.%s"),
    BROADCAST_EVENT_BOTTOM_SHEET_PANEL("clicar.%s.%s.%s"),
    /**
     * Both generic forms end with an extra %s, so the click form needs two arguments and the
     * screen form one: format(value, "x", "y") gives x.erro.player.generico.y.
     */
    BROADCAST_GENERIC_CLICK_EVENT("%s.erro.player.generico.%s"),
    BROADCAST_GENERIC_ERROR_SCREEN_EVENT("erro.player.generico.%s"),
    /**
     * As in BROADCAST_LOCATION_UNAVAILABLE_CLICK_EVENT, the slot follows localizacao. instead of
     * leading the string: format(value, "x") gives localizacao.x.erro.player.geofencing_geoblock.
     */
    BROADCAST_GEOBLOCK_CLICK_EVENT("localizacao.%s.erro.player.geofencing_geoblock"),
    BROADCAST_GEOBLOCK_SCREEN_EVENT("erro.player.geoblock"),
    BROADCAST_GEOFENCING_SCREEN_EVENT("erro.player.geofencing"),
    BROADCAST_GEOLOCATION("localizacao.%s"),
    BROADCAST_HISTORY("historico"),
    BROADCAST_KNOW_MORE("saiba_mais"),
    BROADCAST_LOCATION_UNAVAILABLE_CLICK_EVENT("localizacao.%s.erro.player.localizacao_indisponivel"),
    BROADCAST_LOCATION_UNAVAILABLE_SCREEN_EVENT("erro.player.localizacao_indisponivel"),
    BROADCAST_LOGIN("login.%s"),
    BROADCAST_LOGIN_REQUIRED_ERROR_CLICK_EVENT("%s.erro.player.login_required"),
    BROADCAST_LOGIN_REQUIRED_ERROR_SCREEN_EVENT("erro.player.login_required"),
    BROADCAST_NETWORK_ERROR_CLICK_EVENT("%s.erro.player.falha_na_conexao"),
    BROADCAST_NETWORK_ERROR_SCREEN_EVENT("erro.player.falha_na_conexao"),
    BROADCAST_NOT_LOGGED("anonimo"),
    BROADCAST_NOT_SUBSCRIBER("nao_assinante"),
    BROADCAST_NOT_SUBSCRIBER_CLICK_EVENT("%s.nao_assinante"),
    BROADCAST_ORIENTATION_DISABLE("disable"),
    BROADCAST_ORIENTATION_ENABLE("enable"),
    BROADCAST_OVERLAY("enable.%s.%d.%s.%s"),
    BROADCAST_OVERLAY_DISMISS("disable"),
    BROADCAST_OVERLAY_ERROR("erro.overlay"),
    BROADCAST_PAY_TV_BLOCK_SCREEN("assinante_via_operadora"),
    BROADCAST_PAY_TV_BLOCK_SCREEN_CLICK_EVENT("%s.assinante_via_operadora"),
    BROADCAST_PLAYBACK_ERROR_CLICK_EVENT("%s.erro.player.playback_error"),
    BROADCAST_PLAYBACK_ERROR_SCREEN_EVENT("erro.player.playback_error"),
    BROADCAST_PLAYBACK_MEDIA_ERROR_CLICK_EVENT("%s.erro.player.playback_media_error"),
    BROADCAST_PLAYBACK_MEDIA_ERROR_SCREEN_EVENT("erro.player.playback_media_error"),
    BROADCAST_REDIRECT("redirecionar.%s"),
    BROADCAST_RESTRICTED_CONTENT_CLICK_EVENT("%s.erro.player.conteudo_restrito"),
    BROADCAST_RESTRICTED_CONTENT_SCREEN_EVENT("erro.player.conteudo_restrito"),
    BROADCAST_SALES("assinatura.%s"),
    BROADCAST_SHARE("%s.%s.%s"),
    BROADCAST_SIMULTANEOUS_ACCESS_SCREEN_EVENT("erro.player.acesso_simultaneo"),
    /**
     * The second slot is %d, so arguments go String, Int, String, String; format(value, "a", 4,
     * "b", "c") gives a.4.b.c.
     */
    BROADCAST_TO_EPG("%s.%d.%s.%s"),
    BROADCAST_USER_NOT_AUTHORIZED_ERROR_CLICK_EVENT("%s.erro.player.user_not_authorized"),
    BROADCAST_USER_NOT_AUTHORIZED_ERROR_SCREEN_EVENT("erro.player.user_not_authorized"),
    BROADCAST_WEBMEDIA_SERVICE_ERROR_CLICK_EVENT("%s.erro.player.webmedia_service_error"),
    BROADCAST_WEBMEDIA_SERVICE_ERROR_SCREEN_EVENT("erro.player.webmedia_service_error"),
    BUSCA("busca"),
    CALENDAR_VIDEO("video.%s.%s.%s"),
    CANCEL_INPUT("cancel-input"),
    /**
     * Holds only an integer slot: format(value, 3) gives 3, while a String argument throws
     * IllegalFormatConversionException.
     */
    CAROUSEL_CURRENT_POSITION("%d"),
    /**
     * Puts an integer after usuario_associado., e.g. usuario_associado.2.
     */
    CARRIER_ALREADY_ASSOCIATED("usuario_associado.%d"),
    CARRIER_ASSOCIATION("associe_operadora"),
    CARRIER_CANCELLED("cancelamento"),
    CARRIER_ERROR("erro"),
    CARRIER_SUCCESS("sucesso"),
    CAST_CLICK("cast.clique"),
    CATEGORY("categoria"),
    /**
     * Three strings then an integer, e.g. a.b.c.5; EPG_SLOT_CLICK, HIGHLIGHT_LABEL and
     * MY_LIST_GRID use the same template.
     */
    CATEGORY_DETAILS_GRID("%s.%s.%s.%d"),
    CHANNEL("canal"),
    CHANNEL_POSITION("%s.%d"),
    CONNECTION_ERROR("erro.sem_conexao"),
    CONTENT_PREVIEW("%s.%s.%s"),
    CONTENT_PREVIEW_COMPONENT_LABEL("%s.%s"),
    CONTENT_PREVIEW_ORIGIN("%s.%s"),
    CONTINUE_WATCHING("video.continue_assistindo.%s"),
    CONTINUE_WATCHING_BOTTOM_SHEET("bottom_sheet.%s.%s.%s"),
    CONTINUE_WATCHING_BUTTON("button.%s.%s.%s"),
    D2GO_SERVICE_FAILED("failed"),
    D2GO_SERVICE_SUCCESS("succeeded"),
    /**
     * The integer slot comes first: format(value, 7, "x") gives 7.x, while swapping the argument
     * order throws IllegalFormatConversionException.
     */
    DEVICE_REGISTRATION_ERROR("%d.%s"),
    DOWNLOAD_ERROR("%s"),
    DOWNLOAD_GENERIC_ERROR("generic_error.%s"),
    DOWNLOAD_MAX_LIFE_TIME_DOWNLOAD_LIMIT("max_life_time_download_limit"),
    DOWNLOAD_PREMISE("premise.%s"),
    DOWNLOAD_SIMULTANEOUS_ACCESS("simultaneous_access"),
    DOWNLOAD_TOTAL_DOWNLOAD_LIMIT("total_download_limit"),
    DRAWER_EPISODES_CONVERSION("gvod-1835.ab.conversao.drawer-integras.clique"),
    DRAWER_EPISODES_IMPRESSION("gvod-1835.ab.impressao.drawer-integras"),
    /**
     * The mobile and TV title templates differ: mobile takes String, Int, String (titulo.a.1.b),
     * while TV takes String, String, Int, String (titulo.a.b.1.c).
     */
    END_VIDEO_MOBILE_TITLE_RECOMMENDATION("titulo.%s.%d.%s"),
    END_VIDEO_MULTIPLE_TITLE_RECOMMENDATION("sugestao_titulo"),
    END_VIDEO_TV_TITLE_RECOMMENDATION("titulo.%s.%s.%d.%s"),
    END_VIDEO_TV_VIDEO_RECOMMENDATION("video.%s.%s.%d.%s"),
    EPG_CLICK_DETAILS("%s.%s.%s"),
    EPG_SHOW_DETAILS("%s.%s"),
    EPG_SLOT_CLICK("%s.%s.%s.%d"),
    EPG_TITLE_DETAILS("title.%s.%s"),
    EXPLORE("explore"),
    EXTERNAL_TITLE("titulo_externo"),
    EXTERNAL_TITLE_RAILS_SALES_FUNIL_COMPONENT("oferta_no_trilho.%s.%d"),
    EXTERNAL_TITLE_RAILS_SALES_FUNIL_LABEL("assinatura.%s.%s"),
    EXTERNAL_TITLE_RAILS_SALES_LABEL("assinatura.%s.%s.%d"),
    FAQ("faq"),
    GEO_BLOCK_ERROR("erro.geolocation_indisponivel"),
    GEO_FENCE_ERROR("erro.geolocation_desconhecido"),
    GEO_FENCE_ERROR_CLICK_EVENT("%s.erro.geolocation_desconhecido"),
    GOALS("%s.%s.%s"),
    GOALS_RAILS("%s.%s.%s.%s"),
    GOALS_TITLE_RAILS("%s.%s"),
    HELP_HUB_CARD("%s.saiba_mais"),
    HELP_HUB_CHAT_BLUELAB("bluelab.%s"),
    HELP_HUB_CHAT_CARRIER("operadora.%s"),
    HELP_HUB_CHAT_EINSTEIN("einstein_bot.%s"),
    HIGHLIGHT_EXTERNAL_URL("url_externa.%s.%s.%s"),
    HIGHLIGHT_LABEL("%s.%s.%s.%d"),
    HIGHLIGHT_SALES_PRODUCT("%s.%s.%s.%s.%d"),
    HIGHLIGHT_TITLE_MY_LIST_ADD("adicionar.%s"),
    HIGHLIGHT_TITLE_MY_LIST_REMOVE("remover.%s"),
    HOME("home"),
    HOME_INTERVENTION_COLOR("amarelo"),
    HORIZON_COMPONENT_LABEL_CONTINUE_WATCHING("continue_assistindo"),
    HORIZON_COMPONENT_LABEL_MY_LIST("minha_lista"),
    HORIZON_COMPONENT_LABEL_VIDEO_PROGRESS("progresso_video"),
    /**
     * Contains an accented í, and PLAYER_ERROR_CONNECTION contains ã and a space, unlike the
     * dotted ASCII keys around them.
     */
    INIT("Início"),
    INPUT("input"),
    INSUFFICIENT_SPACE("insufficient_space"),
    KIDS_MODE("modo_infantil.%s"),
    KIDS_MODE_ENTER("entrar"),
    KIDS_MODE_EXIT("sair"),
    KIDS_VALIDATION_BACK("voltar"),
    KIDS_VALIDATION_SHOW("exibir"),
    LIVE_WIDGET_VIDEO("video.%s.%s"),
    /**
     * LOGIN and BROADCAST_LOGIN share the template login.%s, while WELCOME is the bare word login
     * with no slot.
     */
    LOGIN("login.%s"),
    WELCOME("login"),
    /**
     * LOGOUT, PLAYER_ERROR, SERVICE_ID, VIDEO_ID and other single-%s values output exactly the one
     * argument passed: format(value, "abc") gives abc.
     */
    LOGOUT("%s"),
    MY_LIST_ADD("minha_lista.adicionar.%s"),
    MY_LIST_GRID("%s.%s.%s.%d"),
    MY_LIST_REMOVE("minha_lista.remover.%s"),
    NO_NETWORK_CONNECTION("user_is_not_connected_to_internet"),
    ONBOARDING_CLOSE("fechar"),
    ONBOARDING_SHOW("exibir"),
    ORIENTATION_PORTRAIT("portrait"),
    OVERDUE_ERROR("erro.inadimplente"),
    PENDING_ERROR("erro.pendente"),
    PENDING_ERROR_CLICK_EVENT("%s.erro.pendente"),
    PLAYER_ERROR("%s"),
    PLAYER_ERROR_AUTHENTICATION("video.%s"),
    PLAYER_ERROR_CONNECTION("sem conexão"),
    PLAYER_ERROR_UNKNOWN("desconhecido"),
    PODCAST("podcast"),
    PODCAST_DETAILS_CLICK("detalhe.%s"),
    PODCAST_EPISODES("episodios.%s.%d"),
    /**
     * Where PODCAST_EPISODES has a %d slot, this form fixes the last segment to the literal 0, so
     * format(value, "x") gives episodios.x.0.
     */
    PODCAST_EPISODES_WITH_NAME("episodios.%s.0"),
    PODCAST_EPISODE_DETAIL_PLAY_CLICK("player.%s"),
    PODCAST_EPISODE_WITH_ID("episode.%s.%s"),
    PODCAST_SLUG_ID("%s.%s"),
    /**
     * Adds an integer fourth slot to the three of HIGHLIGHT_EXTERNAL_URL, e.g.
     * url_externa.a.b.c.2.
     */
    PREMIUM_HIGHLIGHT_EXTERNAL_URL("url_externa.%s.%s.%s.%d"),
    /**
     * Both swipe labels take a String then an Int, giving slider.proximo.a.1 and
     * slider.anterior.a.1.
     */
    PREMIUM_HIGHLIGHT_CAROUSEL_SWIPE_LEFT("slider.proximo.%s.%d"),
    PREMIUM_HIGHLIGHT_CAROUSEL_SWIPE_RIGHT("slider.anterior.%s.%d"),
    PRODUCT_GLOBOPLAY("receitas"),
    PROFILE("profile"),
    PROFILE_CHATBOT_LABEL("atendimento_online"),
    PROFILE_PLANS_TOGGLE("planos_assinante"),
    PUSH_WITHOUT_DESCRIPTION("sem_descricao"),
    PUSH_WITHOUT_TITLE("sem_titulo"),
    RAILS_CATEGORY("categoria.%s.%s"),
    RAILS_TRANSMISSION_SALES("assinatura.%s.%s"),
    /**
     * The second slot is %d, e.g. tapume_no_trilho.a.3; EXTERNAL_TITLE_RAILS_SALES_FUNIL_COMPONENT
     * has the same String-then-Int shape.
     */
    RAILS_TRANSMISSION_TAPUME("tapume_no_trilho.%s.%d"),
    RAIL_EXTRAS("video.%s.%s.%s"),
    RAIL_SUGGESTED_FOR_YOU_ALTERNATIVE("alternativa"),
    RAIL_SUGGESTED_FOR_YOU_CONTROL("controle"),
    SALES("assinatura.%s.%s"),
    SALESFORCE_TITLE("titulo.%s"),
    SALESFORCE_TITLE_ACTION_BUTTON("%s.%s.%s"),
    SALES_BLOCK_PAY_TV("%s.internacional_indisponivel_paytv"),
    SALES_CTA("assinatura.%s"),
    SALES_CTA_LABEL("%s.%s"),
    SALES_FAQ_INFO("saiba_mais"),
    SALES_INTERNACIONAL_PAYTV("internacional_paytv"),
    SALES_LIVE_CHANNELS_LOGGED_SALE("assinatura.%s.%s"),
    SALES_LIVE_CHANNELS_UNLOGGED_SALE("login.%s.%s"),
    SALES_LOGIN("assinatura.login"),
    SCHEDULE("programacao"),
    /**
     * The search labels end with an integer after two strings, e.g. canal.a.b.0.
     */
    SEARCH_CONTENT_CHANNEL("canal.%s.%s.%d"),
    SEARCH_CONTENT_TITLE("titulo.%s.%s.%d"),
    SEARCH_CONTENT_VIDEOS("video.%s.%s.%d"),
    SERVER_ERROR("erro.servidor"),
    SERVICE_ID("%s"),
    SERVICE_ID_WITH_ERROR("%s.%s"),
    SMART_INTERVENTION_CANCELLATION_IMPRESSION("cancelamento_button"),
    SMART_INTERVENTION_DEEZER("ativacao_deezer"),
    SMART_INTERVENTION_DISNEY("ativacao_disney_button"),
    SMART_INTERVENTION_LABEL("%s.%s"),
    SUBSCRIPTION("assinatura"),
    TITLE("titulo"),
    TITLE_BUTTON("video.%s.%s"),
    TITLE_RAIL_CATEGORY("%s.%s.%s.%s"),
    TITLE_SALES("video.%s.%s"),
    TITLE_SHARE("%s.%s.%s"),
    TITLE_SUGGESTION_ITEM("titulo.%s.%s.%d"),
    TITLE_TRAILER("video.%s.%s.%s"),
    TITLE_VIDEO("video.%s.%s.%s"),
    TRY_AGAIN("tentar-novamente"),
    UNABLE_TO_DOWNLOAD_OVER_CELLULAR("unable_to_download_over_cellular"),
    UNIVERSAL_LINK_SHARE("%s"),
    VIDEO("videos"),
    VIDEO_DESCRIPTION("descricao.%s"),
    VIDEO_DRAWER_SWIPE("swipe"),
    VIDEO_DRAWER_TITLE_CLICK("titulo.%s.%s.%d"),
    VIDEO_DRAWER_VIDEO_CLICK("video.%s.%s.%d"),
    VIDEO_ID("%s"),
    VIDEO_NAME_AND_ID("%s.%s"),
    VIDEO_PLAY_VIDEO_ID("%s"),
    VIDEO_PLAY_VIDEO_TYPE_AND_VIDEO_ID("%s.%s"),
    /**
     * VIDEO_SKIP is a two-slot template, whereas SKIP further down is the plain word skip.
     */
    VIDEO_SKIP("%s.%s"),
    VOICE_INPUT("voice-input"),
    VOICE_START("voice-start"),
    WATCH("video.assista.%s"),
    /**
     * These entries break the alphabetical order most earlier entries follow; ordinal() and
     * values() follow declaration order, so they come last.
     */
    ORIENTATION_LANDSCAPE("landscape"),
    SNACK_INTERVENTION_IMPRESSION("%s"),
    SNACK_INTERVENTION_CLICK("%s.%s"),
    SKIP("skip"),
    HIGHLIGHT("destaque"),
    RECOMMENDED_TRAIL("trilho-recomendado"),
    MINI_POST("mini-post"),
    TRILHO_GRANDE("trilho-grande"),
    TRILHO_DINAMICO("trilho-dinamico"),
    /**
     * PLAY_GASTRONOMICO shares the line with TRILHO_MEDIO but is a separate constant with its own
     * value.
     */
    TRILHO_MEDIO("trilho-medio"),PLAY_GASTRONOMICO("play-gastronomico"),
    /**
     * Ends the list; its text, pitadas, equals Type.PITADAS.value.
     */
    PITADAS("pitadas");
}
