/*
 * Copies string resource ids used by the videos screen, its list headers and its toolbar into
 * named constants. Each field only mirrors the matching R.string entry, so the text itself lives
 * in the resource files.
 */
package com.selvoro.receitasmobile.video;

public final class VideoStringIds {
    public static final int fragment_videos_application_name = R.string.fragment_videos_application_name;
    public static final int fragment_videos_share_url = R.string.fragment_videos_share_url;
    public static final int fragment_videos_share_body = R.string.fragment_videos_share_body;

    /**
     * These three ids keep their own prefix instead of the fragment_videos one, so callers must
     * use the names exactly as written.
     */
    public static final int globoplay_view_holder_header_episode_text_view_title = R.string.globoplay_view_holder_header_episode_text_view_title;
    public static final int globoplay_view_holder_header_excerpt_text_view_title = R.string.globoplay_view_holder_header_excerpt_text_view_title;
    public static final int globoplay_view_holder_header_excerpt_text_view_total = R.string.globoplay_view_holder_header_excerpt_text_view_total;

    /**
     * The content description strings are the labels that accessibility services read for the back
     * button, the loading indicator and the toolbar.
     */
    public static final int fragment_videos_back_button_content_description = R.string.fragment_videos_back_button_content_description;
    public static final int fragment_videos_loading_content_description = R.string.fragment_videos_loading_content_description;
    public static final int fragment_videos_toolbar_content_description = R.string.fragment_videos_toolbar_content_description;
    public static final int fragment_videos_toolbar_title = R.string.fragment_videos_toolbar_title;
    public static final int fragment_videos_toolbar_title_icon_connect_cast = R.string.fragment_videos_toolbar_title_icon_connect_cast;

    /**
     * This id refers to a string named for the recipe details activity rather than the video
     * screen, even though it is exposed here with the others.
     */
    public static final int activity_recipes_details_application_name = R.string.activity_recipes_details_application_name;
}
