/*
 * Holds eight constants, each exposing one fixed lowercase string through value, e.g. PROFILE
 * gives perfil.
 */
package com.selvoro.receitasmobile.tracking

enum class Type(val value: String) {
    FEED("feed"),
    ERROR("erro"),
    WELCOME("welcome-page"),
    MULTICONTENT("multicontent"),
    SEARCH("busca"),
    VIDEO("video-page"),
    PITADAS("pitadas"),
    PROFILE("perfil");
}
