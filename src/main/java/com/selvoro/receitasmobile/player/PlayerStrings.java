/*
 * Named int constants for the player package, all sharing one name prefix and grouped after it
 * into sets such as custom_view_, dialog_player_, media_restriction_, player_dialog_dtv_,
 * player_plugin_, player_title_, plugin_, view_holder_top_hits_ and vod_media_restriction_. Other
 * code reads them by name; there are no methods, no changing state and no order of calls. Each
 * field is a compile-time constant that Java copies into every reading class, so a changed value
 * reaches only recompiled callers.
 */
package com.selvoro.receitasmobile.player;

/**
 * Values rise in declaration order from 2131952168 to 2131952281 and are consecutive except that
 * 2131952270 to 2131952272 are skipped before the view_holder_top_hits_ fields; none of them
 * appears in CoreUiStrings.
 */
public final class PlayerStrings {
    public static final int globoplay_ad_manager_adunit
            = 2131952168;
    /**
     * The custom_view_block_screen_by_service_id_ fields hold 2131952169 to 2131952171 and the
     * custom_view_unavailable_broadcast_ fields 2131952172 to 2131952180, where the plain title at
     * 2131952176 is followed by its non-subscriber, kids, subscriber and watch-now variants.
     */
    public static final int globoplay_custom_view_block_screen_by_service_id_button_sales
            = 2131952169;
    public static final int globoplay_custom_view_block_screen_by_service_id_text_view_title
            = 2131952170;
    public static final int globoplay_custom_view_block_screen_by_service_id_text_view_title_for_subscribers
            = 2131952171;
    public static final int globoplay_custom_view_unavailable_broadcast_button_external_link
            = 2131952172;
    public static final int globoplay_custom_view_unavailable_broadcast_button_sales
            = 2131952173;
    public static final int globoplay_custom_view_unavailable_broadcast_content_description
            = 2131952174;
    public static final int globoplay_custom_view_unavailable_broadcast_text_view_description
            = 2131952175;
    public static final int globoplay_custom_view_unavailable_broadcast_text_view_title
            = 2131952176;
    public static final int globoplay_custom_view_unavailable_broadcast_text_view_title_for_non_subscribers
            = 2131952177;
    public static final int globoplay_custom_view_unavailable_broadcast_text_view_title_for_non_subscribers_for_kids
            = 2131952178;
    public static final int globoplay_custom_view_unavailable_broadcast_text_view_title_for_subscribers
            = 2131952179;
    public static final int globoplay_custom_view_unavailable_broadcast_text_view_title_watch_now
            = 2131952180;
    /**
     * Each dialog_player_ message is followed by its _title field at the next value, as
     * error_device_unauthorized 2131952181 and its title 2131952182; the eight
     * dialog_player_error_ pairs fill 2131952181 to 2131952196 and four more pairs fill 2131952197
     * to 2131952204.
     */
    public static final int globoplay_dialog_player_error_device_unauthorized
            = 2131952181;
    public static final int globoplay_dialog_player_error_device_unauthorized_title
            = 2131952182;
    public static final int globoplay_dialog_player_error_generic
            = 2131952183;
    public static final int globoplay_dialog_player_error_generic_title
            = 2131952184;
    public static final int globoplay_dialog_player_error_geo_blocked
            = 2131952185;
    public static final int globoplay_dialog_player_error_geo_blocked_title
            = 2131952186;
    public static final int globoplay_dialog_player_error_location_time_stamp
            = 2131952187;
    public static final int globoplay_dialog_player_error_location_time_stamp_title
            = 2131952188;
    public static final int globoplay_dialog_player_error_location_unavailable_geofencing
            = 2131952189;
    public static final int globoplay_dialog_player_error_location_unavailable_geofencing_title
            = 2131952190;
    public static final int globoplay_dialog_player_error_not_found
            = 2131952191;
    public static final int globoplay_dialog_player_error_not_found_title
            = 2131952192;
    public static final int globoplay_dialog_player_error_restricted_content
            = 2131952193;
    public static final int globoplay_dialog_player_error_restricted_content_title
            = 2131952194;
    public static final int globoplay_dialog_player_error_simultaneos_access
            = 2131952195;
    public static final int globoplay_dialog_player_error_simultaneos_access_title
            = 2131952196;
    public static final int globoplay_dialog_player_forbidden_error
            = 2131952197;
    public static final int globoplay_dialog_player_forbidden_error_title
            = 2131952198;
    public static final int globoplay_dialog_player_network_error
            = 2131952199;
    public static final int globoplay_dialog_player_network_error_title
            = 2131952200;
    public static final int globoplay_dialog_player_resource_load_error
            = 2131952201;
    public static final int globoplay_dialog_player_resource_load_error_title
            = 2131952202;
    public static final int globoplay_dialog_player_service_unavailable_error
            = 2131952203;
    public static final int globoplay_dialog_player_service_unavailable_error_title
            = 2131952204;
    /**
     * The media_restriction_description_ fields take 2131952205 to 2131952209 and the
     * primary_button_ fields 2131952210 to 2131952213.
     */
    public static final int globoplay_media_restriction_description_non_subscriber_for_kids
            = 2131952205;
    public static final int globoplay_media_restriction_description_sales_and_redirection_disabled
            = 2131952206;
    public static final int globoplay_media_restriction_description_sales_disabled
            = 2131952207;
    public static final int globoplay_media_restriction_description_sales_enabled
            = 2131952208;
    public static final int globoplay_media_restriction_description_sales_only_enabled
            = 2131952209;
    public static final int globoplay_media_restriction_primary_button_already_subscriber
            = 2131952210;
    public static final int globoplay_media_restriction_primary_button_external_link
            = 2131952211;
    public static final int globoplay_media_restriction_primary_button_learn_more
            = 2131952212;
    public static final int globoplay_media_restriction_primary_button_pending
            = 2131952213;
    /**
     * The seven player_dialog_dtv_error_description_ fields at 2131952214 to 2131952220 are
     * matched by title fields with the same suffix exactly seven higher, as busy goes from
     * 2131952214 to 2131952221 and usb_connected from 2131952220 to 2131952227.
     */
    public static final int globoplay_player_dialog_dtv_error_description_busy
            = 2131952214;
    public static final int globoplay_player_dialog_dtv_error_description_empty_channels
            = 2131952215;
    public static final int globoplay_player_dialog_dtv_error_description_globo_not_found
            = 2131952216;
    public static final int globoplay_player_dialog_dtv_error_description_not_signal
            = 2131952217;
    public static final int globoplay_player_dialog_dtv_error_description_outdated
            = 2131952218;
    public static final int globoplay_player_dialog_dtv_error_description_snap_disconnected
            = 2131952219;
    public static final int globoplay_player_dialog_dtv_error_description_usb_connected
            = 2131952220;
    public static final int globoplay_player_dialog_dtv_error_title_busy
            = 2131952221;
    public static final int globoplay_player_dialog_dtv_error_title_empty_channels
            = 2131952222;
    public static final int globoplay_player_dialog_dtv_error_title_globo_not_found
            = 2131952223;
    public static final int globoplay_player_dialog_dtv_error_title_not_signal
            = 2131952224;
    public static final int globoplay_player_dialog_dtv_error_title_outdated
            = 2131952225;
    public static final int globoplay_player_dialog_dtv_error_title_snap_disconnected
            = 2131952226;
    public static final int globoplay_player_dialog_dtv_error_title_usb_connected
            = 2131952227;
    /**
     * Four more player_dialog_dtv_ fields follow the error texts, at 2131952228 to 2131952231.
     */
    public static final int globoplay_player_dialog_dtv_ok
            = 2131952228;
    public static final int globoplay_player_dialog_dtv_try_again
            = 2131952229;
    public static final int globoplay_player_dialog_dtv_tune_channels
            = 2131952230;
    public static final int globoplay_player_dialog_dtv_wifi_transmission
            = 2131952231;
    /**
     * The three player_new_plugin_ fields take 2131952232 to 2131952234, just before the
     * player_plugin_ set.
     */
    public static final int globoplay_player_new_plugin_cast_text_view_title
            = 2131952232;
    public static final int globoplay_player_new_plugin_parental_control_text_view_description
            = 2131952233;
    public static final int globoplay_player_new_plugin_parental_control_text_view_title
            = 2131952234;
    /**
     * The player_plugin_ fields are ordered by the plugin name after the prefix: drawer at
     * 2131952235 to 2131952239, end_video at 2131952240 to 2131952242, play_next at 2131952243 to
     * 2131952246 and subscription at 2131952247 to 2131952250.
     */
    public static final int globoplay_player_plugin_drawer_chapters_header_title
            = 2131952235;
    public static final int globoplay_player_plugin_drawer_chapters_now_watching
            = 2131952236;
    public static final int globoplay_player_plugin_drawer_episodes_item_headline
            = 2131952237;
    public static final int globoplay_player_plugin_drawer_excerpts_header_title
            = 2131952238;
    public static final int globoplay_player_plugin_drawer_header_title
            = 2131952239;
    public static final int globoplay_player_plugin_end_video_button_see_more
            = 2131952240;
    public static final int globoplay_player_plugin_end_video_button_watch
            = 2131952241;
    public static final int globoplay_player_plugin_end_video_headline
            = 2131952242;
    public static final int globoplay_player_plugin_play_next_episode_button_back_credits
            = 2131952243;
    public static final int globoplay_player_plugin_play_next_episode_text_view_description
            = 2131952244;
    public static final int globoplay_player_plugin_play_next_text_view_next_episode
            = 2131952245;
    public static final int globoplay_player_plugin_play_next_text_view_next_video
            = 2131952246;
    public static final int globoplay_player_plugin_subscription_button_regularized
            = 2131952247;
    public static final int globoplay_player_plugin_subscription_text_view_description
            = 2131952248;
    public static final int globoplay_player_plugin_subscription_text_view_notes
            = 2131952249;
    public static final int globoplay_player_plugin_subscription_text_view_title
            = 2131952250;
    /**
     * The ten player_title_ fields hold 2131952251 to 2131952260; the today and yesterday
     * complements come in adjacent pairs, for program at 2131952252 and 2131952253 and for program
     * excerpts at 2131952254 and 2131952255.
     */
    public static final int globoplay_player_title_program
            = 2131952251;
    public static final int globoplay_player_title_program_date_today_complement
            = 2131952252;
    public static final int globoplay_player_title_program_date_yesterday_complement
            = 2131952253;
    public static final int globoplay_player_title_program_excerpt_date_today_complement
            = 2131952254;
    public static final int globoplay_player_title_program_excerpt_date_yesterday_complement
            = 2131952255;
    public static final int globoplay_player_title_program_soup_excerpt
            = 2131952256;
    public static final int globoplay_player_title_series
            = 2131952257;
    public static final int globoplay_player_title_soup
            = 2131952258;
    public static final int globoplay_player_title_soup_archive
            = 2131952259;
    public static final int globoplay_player_title_soup_with_episode
            = 2131952260;
    /**
     * The player_view_cast_ fields take 2131952261 to 2131952263, just before the plugin_ fields.
     */
    public static final int globoplay_player_view_cast_in_transmission
            = 2131952261;
    public static final int globoplay_player_view_cast_ready_for_transmission
            = 2131952262;
    public static final int globoplay_player_view_cast_to
            = 2131952263;
    /**
     * The plugin_ fields fill 2131952264 to 2131952269, ending at the last value before the
     * skipped 2131952270 to 2131952272.
     */
    public static final int globoplay_plugin_block_screen_subscription_error_button_error
            = 2131952264;
    public static final int globoplay_plugin_block_screen_subscription_error_text_view_description
            = 2131952265;
    public static final int globoplay_plugin_block_screen_subscription_error_text_view_title
            = 2131952266;
    public static final int globoplay_plugin_pause_ads_text_view_ad
            = 2131952267;
    public static final int globoplay_plugin_pause_ads_text_view_qr_code
            = 2131952268;
    public static final int globoplay_plugin_share_text
            = 2131952269;
    /**
     * The five view_holder_top_hits_ fields resume at 2131952273; the day, today and yesterday
     * variants follow the plain most_seen field at 2131952274.
     */
    public static final int globoplay_view_holder_top_hits_text_view_chapter
            = 2131952273;
    public static final int globoplay_view_holder_top_hits_text_view_most_seen
            = 2131952274;
    public static final int globoplay_view_holder_top_hits_text_view_most_seen_day
            = 2131952275;
    public static final int globoplay_view_holder_top_hits_text_view_most_seen_today
            = 2131952276;
    public static final int globoplay_view_holder_top_hits_text_view_most_seen_yesterday
            = 2131952277;
    /**
     * These four vod_ fields repeat four suffixes of the media_restriction_description_ set but
     * not non_subscriber_for_kids, and each sits exactly 72 above its match, as
     * sales_and_redirection_disabled goes from 2131952206 to 2131952278.
     */
    public static final int globoplay_vod_media_restriction_description_sales_and_redirection_disabled
            = 2131952278;
    public static final int globoplay_vod_media_restriction_description_sales_disabled
            = 2131952279;
    public static final int globoplay_vod_media_restriction_description_sales_enabled
            = 2131952280;
    public static final int globoplay_vod_media_restriction_description_sales_only_enabled
            = 2131952281;
}
