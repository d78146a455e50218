/*
 * Mirrors view ids from R.id for the video activity, the videos fragment, its toolbar and menu,
 * the picture-in-picture plugin button and the list view holders. Code that finds views in those
 * layouts can use these constants. The field names repeat the resource names exactly.
 */
package com.selvoro.receitasmobile.video;

public final class VideoViewIds {
    /**
     * Ids prefixed activity_video belong to the video activity, which has its own back button,
     * root and player view apart from the fragment's.
     */
    public static final int activity_video_btn_back_recipe = R.id.activity_video_btn_back_recipe;
    public static final int activity_video_content_root = R.id.activity_video_content_root;
    public static final int activity_video_custom_view_player = R.id.activity_video_custom_view_player;


    public static final int fragment_videos_content_root = R.id.fragment_videos_content_root;
    public static final int fragment_videos_toolbar = R.id.fragment_videos_toolbar;
    public static final int fragment_videos_title = R.id.fragment_videos_title;
    public static final int fragment_videos_episode_and_excerpts = R.id.fragment_videos_episode_and_excerpts;
    public static final int fragment_videos_custom_view_player = R.id.fragment_videos_custom_view_player;
    public static final int fragment_videos_recycler_view = R.id.fragment_videos_recycler_view;
    /**
     * The fragment declares three separate error views: one for the player, one for the video and
     * one for the episode and excerpt list.
     */
    public static final int fragment_videos_error_player = R.id.fragment_videos_error_player;
    public static final int fragment_videos_progress_video = R.id.fragment_videos_progress_video;
    public static final int fragment_videos_error_video = R.id.fragment_videos_error_video;
    public static final int fragment_videos_error_episode_and_excerpts = R.id.fragment_videos_error_episode_and_excerpts;

    /**
     * These two ids have no screen prefix, so any layout that declares the same name shares this
     * same id value.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int icon_connect_cast = R.id.icon_connect_cast;

    public static final int menu_close = R.id.menu_close;

    public static final int view_holder_excerpt_video = R.id.view_holder_excerpt_video;

    public static final int plugin_pip_button = R.id.plugin_pip_button;


    /**
     * The last entry, view_holder_episode_progress, lacks the video segment found in its
     * neighbours' names and must be used exactly as spelled.
     */
    public static final int view_holder_video_episode_content_data = R.id.view_holder_video_episode_content_data;
    public static final int view_holder_video_header_excerpt_content_data = R.id.view_holder_video_header_excerpt_content_data;
    public static final int view_holder_video_header_excerpt_text_view_total = R.id.view_holder_video_header_excerpt_text_view_total;
    public static final int view_holder_video_header_excerpt_text_view_title = R.id.view_holder_video_header_excerpt_text_view_title;
    public static final int view_holder_video_episode_video = R.id.view_holder_video_episode_video;
    public static final int view_holder_video_episode_text_view_title = R.id.view_holder_video_episode_text_view_title;
    public static final int view_holder_video_episode_divider = R.id.view_holder_video_episode_divider;
    public static final int view_holder_episode_progress = R.id.view_holder_episode_progress;
}
