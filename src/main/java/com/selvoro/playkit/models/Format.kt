/*
 * Enumerates the content formats, each tied to the string resource of its display label, read
 * through description.
 */
package com.selvoro.playkit.models

import androidx.annotation.StringRes

/**
 * description holds a resource id, not text; resolve it through a Context or Resources before
 * showing it.
 */
enum class Format(@StringRes val description: Int) {
    UNKNOWN(R.string.format_type_unknown),
    CARTOONS(R.string.format_type_cartoons),
    DOCUMENTARIES(R.string.format_type_documentaries),
    LONG(R.string.format_type_long),
    MOVIES(R.string.format_type_movies),
    NEWS(R.string.format_type_news),
    REALITIES(R.string.format_type_realities),
    SERIES(R.string.format_type_series),
    SHOWS(R.string.format_type_shows),
    SOAP_OPERAS(R.string.format_type_soap_operas),
    SPORTS(R.string.format_type_sports),
    TALK_SHOWS(R.string.format_type_talk_shows),
    TV_PROGRAMS(R.string.format_type_tv_programs),
    VARIETIES(R.string.format_type_varieties)
}
