package com.selvoro.receitasmobile.player.model

/** Keys of the video's own options that the receitas plugins read from the player options. */
enum class CommonOption(val value: String) {
    VIDEO_ID("videoId"),
    VIDEO_HEADLINE("videoHeadline"),
    TITLE("title"),
    TITLE_HEADLINE("titleHeadline"),
    THUMB("thumb"),
    IS_DOWNLOADED_CONTENT("isDownloadedContent"),
    IS_PLAYLIST_ENABLED("isPlaylistEnabled"),
    PLAYLIST_OFFER_ID("playlistOfferId"),
    TITLE_GENRES("titleGenres"),
    USER_GENDER("userGender"),
    TEMPLATE_ID("templateId"),
    TITLE_ID("titleId"),
    TITLE_FORMAT("titleFormat"),
    AUTHORIZED_SERVICE_IDS("authorizedServiceIds"),
    KIND("kind"),
    CONTENT_RATING("contentRating"),
    USER_STATUS("userStatus"),
    VIDEO_SERVICE_ID("videoServiceId"),
}
