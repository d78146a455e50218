/*
 * Gives each of a set of names a fixed int value, one public static final field per name, with no
 * methods. All but three fields are initialized inline as compile-time constants that Java copies
 * into the classes reading them, so changing one needs those classes rebuilt. text_size_fourteen,
 * text_size_twelve and recipes_details_player_height are instead assigned in the static block at
 * the end and read from this class at runtime. Values rise strictly in name order with gaps, so
 * each is distinct, and the smallest here, 2131165267, exceeds the largest value in CoreUiColors,
 * 2131100675, so the two classes share no value.
 */
package com.selvoro.receitasmobile.coreui;

/**
 * Final and all-static, so fields are read through the class name and the class cannot be
 * extended.
 */
public final class CoreUiDimens {
    /**
     * The six activity_login_* fields take consecutive values 2131165267 to 2131165272; each is
     * its own literal, so changing one leaves its neighbours unchanged.
     */
    public static final int activity_login_btn_margin_bottom = 2131165267;
    public static final int activity_login_btn_padding_vertical = 2131165268;
    public static final int activity_login_btn_text_size = 2131165269;
    public static final int activity_login_margin_horizontal = 2131165270;
    public static final int activity_login_title_margin_bottom = 2131165271;
    public static final int activity_login_title_text_size = 2131165272;
    public static final int activity_player_close_button_margin = 2131165273;
    public static final int activity_player_close_button_size = 2131165274;
    /**
     * Values skip from 2131165274 to 2131165279 here; no field in this class holds any of the four
     * integers between them.
     */
    public static final int activity_search_close_button_margin_start = 2131165279;
    public static final int activity_search_close_button_margin_vertical = 2131165280;
    public static final int activity_search_close_button_size = 2131165281;
    public static final int activity_search_item_divider_height = 2131165282;
    public static final int activity_search_item_image_height = 2131165283;
    public static final int activity_search_item_image_width = 2131165284;
    public static final int activity_search_item_margin_end_container = 2131165285;
    public static final int activity_search_item_margin_start_container = 2131165286;
    public static final int activity_search_item_margin_top_card = 2131165287;
    public static final int activity_search_item_margin_top_subtitle = 2131165288;
    public static final int activity_search_item_radius = 2131165289;
    public static final int activity_search_item_space_height = 2131165290;
    public static final int activity_search_margin_label = 2131165291;
    public static final int activity_search_margin_recycler = 2131165292;
    public static final int activity_search_sv_margin_end = 2131165293;
    public static final int activity_search_sv_margin_start = 2131165294;
    /**
     * Each activity_secondary_home_item_* name repeats an activity_search_item_* suffix but holds
     * its own value, for example 2131165295 here against 2131165282 for the search divider height,
     * so editing one group never changes the other.
     */
    public static final int activity_secondary_home_item_divider_height = 2131165295;
    public static final int activity_secondary_home_item_image_height = 2131165296;
    public static final int activity_secondary_home_item_image_width = 2131165297;
    public static final int activity_secondary_home_item_margin_end_container = 2131165298;
    public static final int activity_secondary_home_item_margin_start_container = 2131165299;
    public static final int activity_secondary_home_item_margin_top_card = 2131165300;
    public static final int activity_secondary_home_item_margin_top_subtitle = 2131165301;
    public static final int activity_secondary_home_item_radius = 2131165302;
    public static final int activity_secondary_home_item_space_height = 2131165303;
    public static final int activity_secondary_home_rv_margin_horizontal = 2131165304;
    public static final int activity_secondary_home_rv_margin_top = 2131165305;
    public static final int activity_video_button_back_recipe_margin_end = 2131165306;
    public static final int activity_video_button_back_recipe_margin_start = 2131165307;
    public static final int activity_video_button_back_recipe_margin_top = 2131165308;
    public static final int activity_video_button_back_recipe_width = 2131165309;
    /**
     * bottom_navigation_height and bottom_navigation_radius are the only two bottom_navigation_*
     * fields, at 2131165319 and 2131165320.
     */
    public static final int bottom_navigation_height = 2131165319;
    public static final int bottom_navigation_radius = 2131165320;
    /**
     * The twelve error_layout_* fields run consecutively from 2131165466 to 2131165477, ordered by
     * name rather than by where each might be used.
     */
    public static final int error_layout_button_text_size = 2131165466;
    public static final int error_layout_card_view_radius = 2131165467;
    public static final int error_layout_margin_bottom_button = 2131165468;
    public static final int error_layout_margin_bottom_description = 2131165469;
    public static final int error_layout_margin_horizontal_button = 2131165470;
    public static final int error_layout_margin_horizontal_description = 2131165471;
    public static final int error_layout_padding_top = 2131165472;
    public static final int error_layout_padding_vertical_button = 2131165473;
    public static final int error_layout_subtitle_text_size = 2131165474;
    public static final int error_layout_text_bottom = 2131165475;
    public static final int error_layout_text_button_padding = 2131165476;
    public static final int error_layout_title_text_size = 2131165477;
    public static final int fragment_home_card_trail_height = 2131165548;
    public static final int fragment_home_card_trail_width = 2131165549;
    public static final int fragment_home_collaborative_kitchens_media_creator_height = 2131165550;
    public static final int fragment_home_collaborative_kitchens_media_creator_width = 2131165551;
    public static final int fragment_home_collaborative_kitchens_media_height = 2131165552;
    public static final int fragment_home_content_type_materia_image_height = 2131165553;
    /**
     * Number-word names sort as text: fragment_home_eight (2131165554) comes before
     * fragment_home_eighteen, four and fourteen, so comparing two of these ints says nothing about
     * the numbers spelled in their names.
     */
    public static final int fragment_home_eight = 2131165554;
    public static final int fragment_home_eighteen = 2131165555;
    public static final int fragment_home_four = 2131165556;
    public static final int fragment_home_fourteen = 2131165557;
    public static final int fragment_home_fourty = 2131165558;
    public static final int fragment_home_image_trail_height = 2131165559;
    public static final int fragment_home_image_trail_width = 2131165560;
    public static final int fragment_home_materia_card_height = 2131165561;
    public static final int fragment_home_materia_card_trail_height = 2131165562;
    public static final int fragment_home_materia_card_trail_width = 2131165563;
    public static final int fragment_home_materia_item_height = 2131165564;
    public static final int fragment_home_materia_item_width = 2131165565;
    public static final int fragment_home_materia_media_height = 2131165566;
    public static final int fragment_home_materia_width = 2131165567;
    public static final int fragment_home_media_height = 2131165568;
    public static final int fragment_home_media_width = 2131165569;
    public static final int fragment_home_playlist_height = 2131165570;
    public static final int fragment_home_playlist_width = 2131165571;
    public static final int fragment_home_six = 2131165572;
    public static final int fragment_home_sixteen = 2131165573;
    /**
     * Distinct from the top-level text_size_fourteen near the end: this one is the inline constant
     * 2131165574, that one is 2131166479 set in the static block.
     */
    public static final int fragment_home_text_size_fourteen = 2131165574;
    public static final int fragment_home_text_size_sixteen = 2131165575;
    public static final int fragment_home_text_size_ten = 2131165576;
    public static final int fragment_home_text_size_twelve = 2131165577;
    public static final int fragment_home_text_size_twenty = 2131165578;
    public static final int fragment_home_thirty_six = 2131165579;
    public static final int fragment_home_thirty_two = 2131165580;
    public static final int fragment_home_twelve = 2131165581;
    public static final int fragment_home_twenty = 2131165582;
    public static final int fragment_home_twenty_four = 2131165583;
    public static final int fragment_home_web_stories_height = 2131165584;
    /**
     * Holds 2131165585, not 0; the zero appears only in the name, so it cannot replace a literal 0
     * and differs from recipes_details_zero, which is 2131166393.
     */
    public static final int fragment_home_zero = 2131165585;
    public static final int fragment_search_cardview_corner_radius = 2131165586;
    public static final int fragment_search_cardview_margin_end = 2131165587;
    public static final int fragment_search_cardview_margin_end_gone = 2131165588;
    public static final int fragment_search_cardview_margin_start = 2131165589;
    /**
     * The fragment_search_* block has several one- or two-value holes (2131165590 to 2131165594,
     * 2131165601, 2131165607 and others) that no field here uses.
     */
    public static final int fragment_search_header_category_title_margin_bottom = 2131165595;
    public static final int fragment_search_header_for_you_margin_top = 2131165596;
    public static final int fragment_search_header_others_recipes_margin_bottom = 2131165597;
    public static final int fragment_search_height = 2131165598;
    public static final int fragment_search_icon_search_margin_end = 2131165599;
    public static final int fragment_search_icon_search_margin_start = 2131165600;
    public static final int fragment_search_most_searched_subtitle_margin_bottom = 2131165602;
    public static final int fragment_search_most_searched_subtitle_margin_start = 2131165603;
    public static final int fragment_search_most_searched_subtitle_margin_top = 2131165604;
    public static final int fragment_search_most_searched_title_margin_start = 2131165605;
    public static final int fragment_search_most_searched_title_tx_size = 2131165606;
    public static final int fragment_search_recommendations_margin_top = 2131165608;
    public static final int fragment_search_rv_most_searched = 2131165610;
    public static final int fragment_search_search_space_height = 2131165612;
    public static final int fragment_search_sv_margin_horizontal = 2131165614;
    /**
     * The thirteen fragment_settings_* fields are consecutive, 2131165615 to 2131165627, with no
     * holes.
     */
    public static final int fragment_settings_account_image_size = 2131165615;
    public static final int fragment_settings_app_version_padding_horizontal = 2131165616;
    public static final int fragment_settings_app_version_padding_vertical = 2131165617;
    public static final int fragment_settings_icon_margin_left = 2131165618;
    public static final int fragment_settings_icon_margin_top = 2131165619;
    public static final int fragment_settings_icon_size = 2131165620;
    public static final int fragment_settings_image_margin = 2131165621;
    public static final int fragment_settings_layout_height = 2131165622;
    public static final int fragment_settings_layout_padding_bottom = 2131165623;
    public static final int fragment_settings_options_text_size = 2131165624;
    public static final int fragment_settings_text_padding_bottom = 2131165625;
    public static final int fragment_settings_view_margin = 2131165626;
    public static final int fragment_settings_view_margin_top = 2131165627;
    /**
     * The five include_search_error_* fields run from 2131165642 to 2131165646.
     */
    public static final int include_search_error_container_padding_bottom = 2131165642;
    public static final int include_search_error_subtitle_margin_horizontal = 2131165643;
    public static final int include_search_error_subtitle_margin_top = 2131165644;
    public static final int include_search_error_title_margin_horizontal = 2131165645;
    public static final int include_search_error_title_margin_top = 2131165646;
    public static final int item_most_searched_title_margin = 2131165682;
    public static final int layout_toolbar_image_centered_elevation = 2131165704;
    public static final int layout_toolbar_image_centered_height = 2131165705;
    public static final int layout_toolbar_image_centered_image_size = 2131165706;
    public static final int layout_toolbar_image_centered_insets = 2131165707;
    public static final int layout_toolbar_image_centered_width = 2131165708;
    public static final int layout_toolbar_image_left_margin_sixteen = 2131165709;
    /**
     * The six letter_spacing_* fields are consecutive from 2131165710 to 2131165715 and, like the
     * other number-word names, are ordered by name text rather than by any amount.
     */
    public static final int letter_spacing_minus_zero_zero_fifteen = 2131165710;
    public static final int letter_spacing_minus_zero_zero_five = 2131165711;
    public static final int letter_spacing_minus_zero_zero_one = 2131165712;
    public static final int letter_spacing_minus_zero_zero_three = 2131165713;
    public static final int letter_spacing_minus_zero_zero_twenty_five = 2131165714;
    public static final int letter_spacing_minus_zero_zero_two = 2131165715;
    public static final int loading_layout_card_width = 2131165724;
    public static final int loading_layout_margin_horizontal_title = 2131165725;
    public static final int loading_layout_margin_top_title = 2131165726;
    public static final int loading_layout_title_text_size = 2131165727;
    /**
     * A jump from 2131165727 to 2131166347 opens the recipes_details_* block, the widest gap
     * between neighbouring values in this class.
     */
    public static final int recipes_details_article_card_container_padding = 2131166347;
    public static final int recipes_details_article_card_height = 2131166348;
    public static final int recipes_details_article_card_image_height = 2131166349;
    public static final int recipes_details_article_card_image_radius = 2131166350;
    public static final int recipes_details_article_card_linear_margin = 2131166351;
    public static final int recipes_details_article_card_margin_horizontal = 2131166352;
    public static final int recipes_details_article_card_margin_top = 2131166353;
    public static final int recipes_details_article_card_radius = 2131166354;
    public static final int recipes_details_article_card_size = 2131166355;
    public static final int recipes_details_article_card_width = 2131166356;
    public static final int recipes_details_article_container_margin_top = 2131166357;
    public static final int recipes_details_article_description_margin_horizontal = 2131166358;
    public static final int recipes_details_article_description_margin_top = 2131166359;
    public static final int recipes_details_article_separator_height = 2131166360;
    public static final int recipes_details_article_separator_purple_height = 2131166361;
    public static final int recipes_details_article_separator_purple_width = 2131166362;
    public static final int recipes_details_article_separator_radius = 2131166363;
    public static final int recipes_details_article_space_height = 2131166364;
    public static final int recipes_details_article_title_margin_horizontal = 2131166365;
    public static final int recipes_details_article_title_margin_top = 2131166366;
    public static final int recipes_details_article_title_separator_margin_top = 2131166367;
    public static final int recipes_details_close_indicator_size = 2131166368;
    public static final int recipes_details_eight = 2131166369;
    public static final int recipes_details_fifty_eight = 2131166370;
    public static final int recipes_details_four = 2131166371;
    public static final int recipes_details_fourty_eight = 2131166372;
    public static final int recipes_details_height_layer_in_pip = 2131166373;
    public static final int recipes_details_informations_bcg_stroke_width = 2131166374;
    public static final int recipes_details_media_height = 2131166375;
    public static final int recipes_details_nine = 2131166376;
    public static final int recipes_details_play_indicator_size = 2131166377;
    /**
     * Blank final that the static block sets to 2131166378, the one value between
     * recipes_details_play_indicator_size (2131166377) and recipes_details_recommendation_height
     * (2131166379); not being a constant expression, it cannot be a switch case label.
     */
    public static final int recipes_details_player_height;
    public static final int recipes_details_recommendation_height = 2131166379;
    public static final int recipes_details_sixteen = 2131166380;
    public static final int recipes_details_text_size_eighteen = 2131166381;
    public static final int recipes_details_text_size_fifteen = 2131166382;
    public static final int recipes_details_text_size_fourteen = 2131166383;
    public static final int recipes_details_text_size_sixteen = 2131166384;
    public static final int recipes_details_text_size_twelve = 2131166385;
    public static final int recipes_details_text_size_twenty = 2131166386;
    public static final int recipes_details_text_size_twenty_four = 2131166387;
    public static final int recipes_details_twelve = 2131166388;
    public static final int recipes_details_twenty = 2131166389;
    public static final int recipes_details_twenty_four = 2131166390;
    public static final int recipes_details_video_indicator_size = 2131166391;
    public static final int recipes_details_width_layer_in_pip = 2131166392;
    /**
     * Like fragment_home_zero, holds a nonzero value, 2131166393, and ends the recipes_details_*
     * run that began at 2131166347.
     */
    public static final int recipes_details_zero = 2131166393;
    /**
     * The fifteen size_* fields run consecutively from 2131166423 to 2131166437; names sort as
     * text, so size_three_hundred_eighty_two precedes size_three_hundred_seventy_eight and
     * size_three_hundred_sixty_four.
     */
    public static final int size_eight = 2131166423;
    public static final int size_eighteen = 2131166424;
    public static final int size_fifty_two = 2131166425;
    public static final int size_four = 2131166426;
    public static final int size_sixteen = 2131166427;
    public static final int size_thirty_six = 2131166428;
    public static final int size_thirty_two = 2131166429;
    public static final int size_three_hundred_eighty_two = 2131166430;
    public static final int size_three_hundred_seventy_eight = 2131166431;
    public static final int size_three_hundred_sixty_four = 2131166432;
    public static final int size_twenty = 2131166433;
    public static final int size_twenty_eight = 2131166434;
    public static final int size_twenty_four = 2131166435;
    public static final int size_twenty_seven = 2131166436;
    public static final int size_twenty_two = 2131166437;
    /**
     * The nine text_size_* fields take consecutive values 2131166477 to 2131166485, though two of
     * them get theirs in the static block; text_size_eighteen and
     * recipes_details_text_size_eighteen are different ints.
     */
    public static final int text_size_eighteen = 2131166477;
    public static final int text_size_fifteen = 2131166478;
    /**
     * Blank final whose value 2131166479 arrives only when the static block runs, so readers load
     * it from this class at runtime rather than inlining it, and a change here reaches them
     * without rebuilding them.
     */
    public static final int text_size_fourteen;
    public static final int text_size_sixteen = 2131166480;
    public static final int text_size_ten = 2131166481;
    /**
     * Also blank; the static block gives it 2131166482, between text_size_ten (2131166481) and
     * text_size_twenty (2131166483).
     */
    public static final int text_size_twelve;
    public static final int text_size_twenty = 2131166483;
    public static final int text_size_twenty_eight = 2131166484;
    public static final int text_size_twenty_four = 2131166485;

    static {
        // Runs once during class initialization; Java requires each of the three blank finals to
        // be assigned exactly once, so deleting or repeating one of these lines fails to compile.
        text_size_fourteen = 2131166479;
        text_size_twelve = 2131166482;
        // Assigned last although declared mid-class; the order of these three statements has no
        // effect because none of them reads another.
        recipes_details_player_height = 2131166378;
    }
}
