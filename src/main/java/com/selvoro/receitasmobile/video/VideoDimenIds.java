/*
 * Republishes dimension resource ids for the videos screen and its picture-in-picture player
 * button as named constants. Other code can reference them through this class instead of through
 * R. Each field holds whatever value R assigns to the resource.
 */
package com.selvoro.receitasmobile.video;

public final class VideoDimenIds {
    public static final int fragment_videos_player_height = R.dimen.fragment_videos_player_height;
    public static final int fragment_videos_spacings_zero = R.dimen.fragment_videos_spacings_zero;
    public static final int fragment_videos_title_padding = R.dimen.fragment_videos_title_padding;
    public static final int fragment_videos_toolbar_height = R.dimen.fragment_videos_toolbar_height;
    public static final int fragment_videos_playlist_padding_top = R.dimen.fragment_videos_playlist_padding_top;

    /**
     * The four padding ids set each edge of the picture-in-picture button separately, using start
     * and end rather than left and right, so layout direction decides which side each one applies
     * to.
     */
    public static final int button_pip_plugin_player_padding_bottom = R.dimen.button_pip_plugin_player_padding_bottom;
    public static final int button_pip_plugin_player_padding_end = R.dimen.button_pip_plugin_player_padding_end;
    public static final int button_pip_plugin_player_padding_start = R.dimen.button_pip_plugin_player_padding_start;
    public static final int button_pip_plugin_player_padding_top = R.dimen.button_pip_plugin_player_padding_top;

}
