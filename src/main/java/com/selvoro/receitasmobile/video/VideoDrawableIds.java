/*
 * Gathers drawable ids for video playback as constants copied from R: an alert image, two
 * picture-in-picture icon variants, a casting icon and a tablet placeholder.
 */
package com.selvoro.receitasmobile.video;

public final class VideoDrawableIds {
    public static final int video_portrait_exclamation_alert = R.drawable.video_portrait_exclamation_alert;

    public static final int ic_baseline_picture_in_picture_24_gray = R.drawable.ic_baseline_picture_in_picture_24_gray;

    public static final int ic_baseline_picture_in_picture_24 = R.drawable.ic_baseline_picture_in_picture_24;

    public static final int ic_icon_chromecast_casting = R.drawable.ic_icon_chromecast_casting;

    public static final int video_vector_placeholder_video_tablet = R.drawable.video_vector_placeholder_video_tablet;
}
