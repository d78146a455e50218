package com.selvoro.products.client.zeus.model

/** A user's preference list as the app reads it: its multicontent items in server order. */
data class Preference(val multicontents: List<Multicontent>)

data class Multicontent(
    val id: String,
    val title: String?,
    val thumbnailUrl: String?,
    val url: String?
)

/** The item kind a preference list is read as. */
enum class PreferenceReturnItemType {
    MULTICONTENT
}

/** An item to add to or remove from a preference list. */
sealed class PreferenceType {
    data class Multicontent(val identifier: String) : PreferenceType()
}
