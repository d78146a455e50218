/*
 * Lists participant states as string-backed constants.
 */
package com.selvoro.playkit.models

enum class ParticipantType(private val value: String) {
    LEADER("LEADER"),
    ANGEL("ANGEL"),
    PAREDAO("PAREDAO"),
    ELIMINATED("ELIMINATED"),
    IMUNE("IMUNE"),
    MONSTER("MONSTER"),
    XEPA("XEPA"),
    UNKNOWN("UNKNOWN");

    fun getValue(): String = value

    companion object {
        /**
         * Matches the exact, case-sensitive string, so null or unmatched text such as "leader"
         * gives UNKNOWN instead of throwing.
         */
        fun safeValueOf(value: String?): ParticipantType {
            return ParticipantType.values().firstOrNull { it.getValue() == value } ?: UNKNOWN
        }
    }
}
