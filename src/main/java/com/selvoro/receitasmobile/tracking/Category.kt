/*
 * Pairs each tracking category constant with a fixed string in value. Most values differ from the
 * constant names, so any text must come from value.
 */
package com.selvoro.receitasmobile.tracking

enum class Category(val value: String) {
    MULTI_CONTENT("multicontent"),
    HOME_RECEITAS("home-receitas"),
    VIDEOS_RECEITAS("videos-receitas"),
    FEED_EDITORIAL("feed-editorial"),
    ERROR("erro"),
    EDITORIAL("editorial"),
    MAIN("main"),
    LOGIN("welcome-page"),
    /**
     * This is the only value with spaces and a pipe; every other value is a single lowercase
     * token.
     */
    EDITORIA("path editoria | multicontent"),
    NAVBAR("navbar"),
    HEADER("header"),
    SEARCH("busca"),
    SEARCH_EXPLORER("busca-explorar"),
    SEARCH_RESULT("busca-resultado"),
    SEARCH_RESULT_ERROR("busca-resultado-erro"),
    SEARCH_VOICE("busca-voz"),
    SEARCH_RECENT("busca-recentes"),
    SEARCH_RECENT_EMPTY("busca-recentes-empty"),
    VIDEO("video-page"),
    PITADAS("pitadas"),
    SEARCH_SUGGEST("busca-sugestao"),
    TEST_SAVE_RECIPES("teste-salvar-receitas-v1"),
    PROFILE("perfil")
}
