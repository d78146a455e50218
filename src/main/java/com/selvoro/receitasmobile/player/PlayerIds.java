/*
 * Named int id constants for the player package, mostly grouped by name prefix into
 * player_custom_view_cast_, plugin_block_screen_, plugin_cast_ and plugin_subscription_ sets, with
 * a few single ids between them. Callers read them by name and Java copies each value into the
 * reading class at compile time, so a changed value needs those classes rebuilt.
 */
package com.selvoro.receitasmobile.player;

/**
 * Values rise in declaration order from 2131362948 to 2131362995 but skip 2131362953, 2131362954,
 * 2131362956 to 2131362966 and 2131362987, so ids here cannot be computed from one another.
 */
public final class PlayerIds {
    /**
     * The five player_custom_view_cast_ ids are consecutive, 2131362948 to 2131362952, and all
     * come before any plugin_ id.
     */
    public static final int player_custom_view_cast_button_action
            = 2131362948;
    public static final int player_custom_view_cast_content_root
            = 2131362949;
    public static final int player_custom_view_cast_image_background
            = 2131362950;
    public static final int player_custom_view_cast_progress_bar
            = 2131362951;
    public static final int player_custom_view_cast_text_view_transmission
            = 2131362952;
    public static final int player_plugin_dtv_button_switch
            = 2131362955;
    public static final int plugin_back_button
            = 2131362967;
    /**
     * The plugin_block_screen_ set spans 2131362968 to 2131362977: three by_player_error ids, one
     * by_serviceid id and six subscription_error ids.
     */
    public static final int plugin_block_screen_by_player_error_error_player
            = 2131362968;
    public static final int plugin_block_screen_by_player_error_image_view_back
            = 2131362969;
    public static final int plugin_block_screen_by_player_error_image_view_placeholder
            = 2131362970;
    public static final int plugin_block_screen_by_serviceid_error_guideline
            = 2131362971;
    public static final int plugin_block_screen_subscription_error_button
            = 2131362972;
    public static final int plugin_block_screen_subscription_error_image_button_back
            = 2131362973;
    public static final int plugin_block_screen_subscription_error_text_view_description
            = 2131362974;
    public static final int plugin_block_screen_subscription_error_text_view_title
            = 2131362975;
    public static final int plugin_block_screen_subscription_error_view_background
            = 2131362976;
    public static final int plugin_block_screen_subscription_error_view_overlay
            = 2131362977;
    /**
     * The plugin_cast_ ids run without a gap from 2131362978 to 2131362986, and the
     * plugin_subscription_ ids likewise from 2131362989 to 2131362995, with plugin_share_button
     * alone between them.
     */
    public static final int plugin_cast_button
            = 2131362978;
    public static final int plugin_cast_button_close
            = 2131362979;
    public static final int plugin_cast_content_root
            = 2131362980;
    public static final int plugin_cast_image_view_gradient
            = 2131362981;
    public static final int plugin_cast_image_view_icon
            = 2131362982;
    public static final int plugin_cast_image_view_icon_background
            = 2131362983;
    public static final int plugin_cast_image_view_placeholder
            = 2131362984;
    public static final int plugin_cast_text_view_target
            = 2131362985;
    public static final int plugin_cast_text_view_title
            = 2131362986;
    public static final int plugin_share_button
            = 2131362988;
    public static final int plugin_subscription_button_close
            = 2131362989;
    public static final int plugin_subscription_content_root
            = 2131362990;
    public static final int plugin_subscription_image_view_gradient
            = 2131362991;
    public static final int plugin_subscription_image_view_icon
            = 2131362992;
    public static final int plugin_subscription_image_view_placeholder
            = 2131362993;
    public static final int plugin_subscription_text_view_description
            = 2131362994;
    public static final int plugin_subscription_text_view_title
            = 2131362995;
}
