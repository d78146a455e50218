/*
 * The A/B event kinds; EventsClient hands one of them to toEvent for each of its send methods.
 */
package com.selvoro.ab.client.sdk.model.event

enum class EventType(val eventValue: String) {
    IMPRESSION("impression"),
    CONVERSION("conversion"),
}
