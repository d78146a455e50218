/*
 * Holds the layout ids for the video activity, the videos fragment, the picture-in-picture player
 * button and the list item views.
 */
package com.selvoro.receitasmobile.video;

public final class VideoLayoutIds {
    public static final int activity_video_pip = R.layout.activity_video_pip;

    public static final int fragment_videos = R.layout.fragment_videos;

    public static final int player_plugin_pip_button = R.layout.player_plugin_pip_button;

    /**
     * Five view holder layouts follow, one per item kind: loading, excerpt and episode items, plus
     * a header for each of the episode and excerpt groups.
     */
    public static final int view_holder_video_loading = R.layout.view_holder_video_loading;
    public static final int view_holder_video_excerpt = R.layout.view_holder_video_excerpt;
    public static final int view_holder_video_episode = R.layout.view_holder_video_episode;
    public static final int view_holder_video_header_episode = R.layout.view_holder_video_header_episode;
    public static final int view_holder_video_header_excerpt = R.layout.view_holder_video_header_excerpt;
}
