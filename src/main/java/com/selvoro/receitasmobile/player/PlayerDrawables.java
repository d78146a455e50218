/*
 * Named int constants for the player package, grouped by name prefix into selector, shape and
 * vector sets, and read by name from other code; there are no methods or changing state. As
 * compile-time constants their values are copied into each reading class, so edits need those
 * classes rebuilt.
 */
package com.selvoro.receitasmobile.player;

/**
 * The 35 fields take every value from 2131231554 to 2131231588 with no gap, rising in declaration
 * order, and none overlaps the HomeDrawables values 2131231095 to 2131231105.
 */
public final class PlayerDrawables {
    public static final int player_placeholder_video_mobile
            = 2131231554;
    public static final int player_rotate_progress_bar_next_episode_tv
            = 2131231555;
    public static final int player_rotate_progress_bar_play_next
            = 2131231556;
    /**
     * The player_selector_ fields hold 2131231557 to 2131231564, the player_shape_ fields
     * 2131231565 to 2131231571, and the player_vector_ fields 2131231572 to 2131231588.
     */
    public static final int player_selector_button_focus
            = 2131231557;
    public static final int player_selector_button_focus_torch_red
            = 2131231558;
    public static final int player_selector_cast_connected
            = 2131231559;
    public static final int player_selector_dtv
            = 2131231560;
    public static final int player_selector_event
            = 2131231561;
    public static final int player_selector_outline_button_focusable
            = 2131231562;
    public static final int player_selector_vector_cast
            = 2131231563;
    public static final int player_selector_vector_share
            = 2131231564;
    public static final int player_shape_background_ad
            = 2131231565;
    public static final int player_shape_circle
            = 2131231566;
    public static final int player_shape_circular_progress_bar
            = 2131231567;
    /**
     * A _tv variant sits at the value right after its plain or _mobile twin, here 2131231567 then
     * 2131231568, and likewise the two recommendation placeholders at 2131231584 and 2131231585.
     */
    public static final int player_shape_circular_progress_bar_tv
            = 2131231568;
    public static final int player_shape_event_focused
            = 2131231569;
    public static final int player_shape_event_not_focused
            = 2131231570;
    public static final int player_shape_placeholder_thumb_mobile
            = 2131231571;
    public static final int player_vector_back
            = 2131231572;
    public static final int player_vector_block
            = 2131231573;
    public static final int player_vector_cast_connected
            = 2131231574;
    public static final int player_vector_cast_disconnected
            = 2131231575;
    public static final int player_vector_cast_remote
            = 2131231576;
    public static final int player_vector_cast_remote_background
            = 2131231577;
    public static final int player_vector_chromecast_paused
            = 2131231578;
    public static final int player_vector_chromecast_playing
            = 2131231579;
    public static final int player_vector_close
            = 2131231580;
    public static final int player_vector_dtv
            = 2131231581;
    public static final int player_vector_icon
            = 2131231582;
    public static final int player_vector_key
            = 2131231583;
    public static final int player_vector_placeholder_recommendation_mobile
            = 2131231584;
    public static final int player_vector_placeholder_recommendation_tv
            = 2131231585;
    public static final int player_vector_play
            = 2131231586;
    public static final int player_vector_share
            = 2131231587;
    public static final int player_vector_wifi
            = 2131231588;
}
