/*
 * Holds the two menu resource ids, one for the video toolbar and one for the videos fragment.
 */
package com.selvoro.receitasmobile.video;

public final class VideoMenuIds {
    public static final int menu_toolbar_video = R.menu.menu_toolbar_video;

    public static final int menu_fragment_videos = R.menu.menu_fragment_videos;
}
