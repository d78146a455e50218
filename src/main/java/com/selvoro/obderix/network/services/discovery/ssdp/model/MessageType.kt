package com.selvoro.obderix.network.services.discovery.ssdp.model

/** An SSDP announcement (NOTIFY) or a reply to a search (200 OK). */
enum class MessageType { NOTIFY, OK }
