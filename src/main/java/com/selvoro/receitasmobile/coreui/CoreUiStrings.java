/*
 * Holds named int constants that other code reads by name; there are no methods, no changing state
 * and no order of calls. Each field is a compile-time constant, so Java copies its value into
 * every class that reads it, and a changed value only reaches callers that are recompiled.
 */
package com.selvoro.receitasmobile.coreui;

/**
 * Every value here lies between 2131951692 and 2131952556, and none is also used in PlayerStrings,
 * whose values 2131952168 to 2131952281 fall in the gap between fragment_search_cancel_btn
 * (2131952148) and include_search_error_subtitle (2131952290).
 */
public final class CoreUiStrings {
    /**
     * Values rise in declaration order, and the fields are declared in alphabetical order of name,
     * so a new entry that keeps both orders stays easy to check against its neighbours.
     */
    public static final int activity_recipes_details_indicator_content_description
            = 2131951692;
    public static final int activity_search_search_view_hint
            = 2131951704;
    /**
     * The five error_layout_ fields take the consecutive values 2131951917 to 2131951921, with the
     * plain subtitle at 2131951919 directly before its _connection variant at 2131951920.
     */
    public static final int error_layout_button_retry_text
            = 2131951917;
    public static final int error_layout_img_content_description
            = 2131951918;
    public static final int error_layout_subtitle_text
            = 2131951919;
    public static final int error_layout_subtitle_text_connection
            = 2131951920;
    public static final int error_layout_title_text
            = 2131951921;
    /**
     * The fragment_home_ fields run from 2131952124 to 2131952146 but skip the value after
     * 2131952143, so ids here are not contiguous and none can be found by adding an offset to
     * another.
     */
    public static final int fragment_home_content_type_materia_description_label
            = 2131952124;
    public static final int fragment_home_content_type_materia_title
            = 2131952125;
    public static final int fragment_home_materia_card_content_description
            = 2131952126;
    public static final int fragment_home_materia_description_label
            = 2131952127;
    public static final int fragment_home_materia_difficulty_content_description
            = 2131952128;
    public static final int fragment_home_materia_indicitator_content_description
            = 2131952129;
    public static final int fragment_home_materia_join_another_chefs_label
            = 2131952130;
    public static final int fragment_home_materia_label
            = 2131952131;
    public static final int fragment_home_materia_media_content_description
            = 2131952132;
    public static final int fragment_home_materia_media_creator_content_description
            = 2131952133;
    public static final int fragment_home_materia_media_profile_content_description
            = 2131952134;
    public static final int fragment_home_materia_portions_content_description
            = 2131952135;
    public static final int fragment_home_materia_send_recipes_label
            = 2131952136;
    public static final int fragment_home_materia_time_preparation_content_description
            = 2131952137;
    public static final int fragment_home_materia_title_card
            = 2131952138;
    public static final int fragment_home_our_kitchen_content_description
            = 2131952139;
    public static final int fragment_home_our_kitchen_send_recipes_label
            = 2131952140;
    public static final int fragment_home_our_kitchen_we_want_to_know_kitche_label
            = 2131952141;
    public static final int fragment_home_our_kitchens_star_content_description
            = 2131952142;
    public static final int fragment_home_playlist_player_content_description
            = 2131952143;
    public static final int fragment_home_save_recipes_description
            = 2131952145;
    public static final int fragment_home_web_stories_icon_content_description
            = 2131952146;
    public static final int fragment_search_cancel_btn
            = 2131952148;
    public static final int include_search_error_subtitle
            = 2131952290;
    public static final int include_search_error_title
            = 2131952291;
    public static final int layout_toolbar_image_centereded_content_description
            = 2131952318;
    public static final int loading_layout_title_text
            = 2131952327;
    /**
     * The six recipes_details_ fields hold the consecutive values 2131952551 to 2131952556 and end
     * the class.
     */
    public static final int recipes_details_ingredients_list_content_description
            = 2131952551;
    public static final int recipes_details_media_circle_content_description
            = 2131952552;
    public static final int recipes_details_media_close_content_description
            = 2131952553;
    public static final int recipes_details_media_content_description
            = 2131952554;
    public static final int recipes_details_media_play_content_description
            = 2131952555;
    public static final int recipes_details_recommendations_content_description
            = 2131952556;
}
