/*
 * Gives each of a set of color names a fixed int value, one public static final field per name,
 * with no methods and no other state. Most fields are initialized inline, which makes them
 * compile-time constants that Java copies into every class reading them, so changing one means
 * rebuilding those readers. The fields white and black are instead assigned in the static block at
 * the end, so readers fetch them from this class at runtime. The values rise strictly in the same
 * order as the field names, with gaps, which also makes every value distinct within the class.
 */
package com.selvoro.receitasmobile.coreui;

/**
 * Declared final so it cannot be subclassed; every member is static, so callers read fields
 * through the class name and never need an instance.
 */
public final class CoreUiColors {
    /**
     * abacaxi_primary, yellow_abacaxi and the two yellow_abacaxi_secondary fields each hold a
     * different literal; a word shared by two names says nothing about whether they share a value.
     */
    public static final int abacaxi_primary = 2131099648;
    public static final int berinjela_primary = 2131099697;
    /**
     * Blank final with no initializer, so Java requires the static block below to assign it
     * exactly once, and dropping that assignment is a compile error. It is not a constant
     * expression, so unlike abacaxi_primary it cannot be a switch case label or an annotation
     * element value.
     */
    public static final int black;
    /**
     * None of the black_* fields is computed from black: black_gray_scale is its own literal
     * 2131099701, while black gets 2131099698 in the static block, so editing one leaves the
     * others as they are.
     */
    public static final int black_gray_scale = 2131099701;
    public static final int black_gray_scale_18 = 2131099702;
    public static final int black_transparent = 2131099703;
    public static final int black_with_60_percent_of_alpha = 2131099704;
    public static final int blue_tuna_secondary = 2131099705;
    public static final int button_white_border_color = 2131099718;
    public static final int button_white_color = 2131099719;
    /**
     * carnes_primary and carnes_secondary hold neighbouring values, 2131099726 and 2131099727, but
     * each is a separate literal; nothing computes one from the other, so each must be edited by
     * hand.
     */
    public static final int carnes_primary = 2131099726;
    public static final int carnes_secondary = 2131099727;
    public static final int core_ui_toolbar_background = 2131099767;
    public static final int couve_primary = 2131099768;
    public static final int default_color = 2131099770;
    public static final int dieta_primary = 2131099831;
    public static final int divider_color = 2131099837;
    public static final int dusty_gray = 2131099838;
    public static final int error_layout_background_button_color = 2131099842;
    public static final int error_layout_background_button_text_color = 2131099843;
    public static final int error_layout_card_view_background_color = 2131099844;
    public static final int error_layout_description_text_color = 2131099845;
    public static final int error_layout_text_purple_dark = 2131099846;
    public static final int espinafre_primary = 2131099849;
    public static final int fragment_base_background_color = 2131099867;
    public static final int fragment_home_background_purple = 2131099868;
    public static final int fragment_home_cards_content_type_trasparencia = 2131099869;
    public static final int fragment_home_cards_materia_trasparencia = 2131099870;
    public static final int fragment_home_gradient_end_color = 2131099871;
    /**
     * Name order puts the end color before the start color: end is 2131099871 and start is
     * 2131099872, so code that picks fields by position would get them swapped.
     */
    public static final int fragment_home_gradient_start_color = 2131099872;
    public static final int fragment_home_materia_bottom_color = 2131099873;
    public static final int fragment_home_materia_card_gray = 2131099874;
    public static final int fragment_home_materia_category_text_color = 2131099875;
    public static final int fragment_home_materia_dot_selected = 2131099876;
    public static final int fragment_home_materia_dot_unselected = 2131099877;
    public static final int fragment_home_playlist_card_backgroud_color = 2131099878;
    public static final int fragment_home_question_container = 2131099879;
    public static final int fragment_home_shadow_color = 2131099880;
    public static final int fragment_home_text_gray_2_scale = 2131099881;
    public static final int fragment_home_text_materia = 2131099882;
    public static final int fragment_home_text_purple = 2131099883;
    public static final int fragment_home_text_purple_dark = 2131099884;
    public static final int fragment_home_text_white = 2131099885;
    public static final int fragment_home_web_stories_bottom_color = 2131099886;
    public static final int gray = 2131099888;
    /**
     * gray_1_scale to gray_6_scale run on consecutive values 2131099889 to 2131099894, right after
     * gray at 2131099888; the digit in each name is never used to compute anything here.
     */
    public static final int gray_1_scale = 2131099889;
    public static final int gray_2_scale = 2131099890;
    public static final int gray_3_scale = 2131099891;
    public static final int gray_4_scale = 2131099892;
    public static final int gray_5_scale = 2131099893;
    public static final int gray_6_scale = 2131099894;
    public static final int green_cabbage_secondary = 2131099895;
    public static final int greySix = 2131099897;
    public static final int grey_9F9F9F = 2131099899;
    public static final int ic_account_fillcolor = 2131099903;
    public static final int laranja_primary = 2131099909;
    public static final int layout_toolbar_white_title_centered_color = 2131099910;
    public static final int loading_layout_background_color = 2131099912;
    public static final int loading_layout_text_purple_dark = 2131099913;
    public static final int login_card_view_background_color = 2131099914;
    public static final int login_screen_btn_background_color = 2131099915;
    public static final int login_screen_btn_text_color = 2131099916;
    public static final int login_screen_text_color = 2131099917;
    /**
     * Values jump here from 2131099917 to 2131100242, the widest gap between neighbouring fields
     * in this class, so code that expects the next name to hold the next integer fails across it.
     */
    public static final int main_activity_bottom_nav_background = 2131100242;
    public static final int main_activity_menu_tint = 2131100243;
    public static final int main_activity_menu_tint_selected = 2131100244;
    public static final int mar_primary = 2131100245;
    public static final int mar_secondary = 2131100246;
    public static final int mercury = 2131100356;
    /**
     * neutral_* names sort as text, so neutral_100 to neutral_190 fall between neutral_10
     * (2131100430) and neutral_20 (2131100437); the int order does not follow the numbers in the
     * names.
     */
    public static final int neutral_10 = 2131100430;
    public static final int neutral_100 = 2131100431;
    public static final int neutral_120 = 2131100432;
    public static final int neutral_140 = 2131100433;
    public static final int neutral_160 = 2131100434;
    public static final int neutral_180 = 2131100435;
    public static final int neutral_190 = 2131100436;
    public static final int neutral_20 = 2131100437;
    public static final int neutral_40 = 2131100438;
    public static final int neutral_60 = 2131100439;
    public static final int neutral_80 = 2131100440;
    public static final int notification_configuration_toolbar_background = 2131100442;
    public static final int orange_secondary = 2131100448;
    public static final int paes_primary = 2131100449;
    public static final int pitaya_10 = 2131100450;
    public static final int pitaya_120 = 2131100452;
    public static final int pitaya_140 = 2131100453;
    public static final int pitaya_180 = 2131100454;
    public static final int pitaya_20 = 2131100455;
    public static final int pitaya_primary = 2131100456;
    public static final int plant_based_secondary = 2131100457;
    public static final int porcelain = 2131100578;
    public static final int pratos_doces_secondary = 2131100579;
    public static final int pratos_salgados_secondary = 2131100580;
    public static final int purple = 2131100590;
    public static final int purple_200 = 2131100591;
    public static final int purple_500 = 2131100592;
    public static final int purple_700 = 2131100593;
    public static final int purple_primary_dark = 2131100595;
    public static final int purple_primary_light = 2131100596;
    public static final int recipe_details_activity_recommendation_gradient_end_color = 2131100603;
    public static final int recipe_details_activity_recommendation_gradient_start_color = 2131100604;
    public static final int recipe_details_activity_recommendation_shaft_dark = 2131100605;
    public static final int recipe_details_activity_recommendation_shaft_dark_zero = 2131100606;
    public static final int recipe_details_activity_recommendations_black_eighty_five = 2131100607;
    public static final int recipe_details_activity_recommendations_black_sixty = 2131100608;
    public static final int recipe_details_color_content_video_in_pip = 2131100609;
    public static final int recipes_details_activity_article_card_bcg = 2131100610;
    public static final int recipes_details_activity_article_card_title = 2131100611;
    public static final int recipes_details_activity_article_separator = 2131100612;
    public static final int recipes_details_activity_bcg_informations = 2131100613;
    public static final int recipes_details_activity_bcg_steps_list = 2131100614;
    public static final int recipes_details_activity_circle_black_media_list = 2131100615;
    public static final int recipes_details_activity_dot_selected = 2131100616;
    public static final int recipes_details_activity_dot_unselected = 2131100617;
    public static final int recipes_details_activity_informations = 2131100618;
    public static final int recipes_details_activity_steps_title = 2131100619;
    public static final int recipes_details_activity_title = 2131100620;
    public static final int recipes_details_preparation_mode_position = 2131100621;
    public static final int search_background_color = 2131100627;
    public static final int settings_header_background = 2131100636;
    public static final int settings_icon = 2131100637;
    public static final int settings_subtitle = 2131100638;
    public static final int settings_title = 2131100639;
    public static final int settings_user_name = 2131100640;
    public static final int splash_screen_background = 2131100644;
    public static final int teal_200 = 2131100651;
    public static final int teal_700 = 2131100652;
    public static final int tenant_color = 2131100653;
    public static final int toolbar_text_color = 2131100659;
    public static final int transparent = 2131100663;
    public static final int very_light_gray = 2131100666;
    public static final int video_activity_container_background = 2131100667;
    public static final int white;
    /**
     * whiteThree is an inline constant, 2131100669, unrelated in code to white, which the static
     * block sets to 2131100668.
     */
    public static final int whiteThree = 2131100669;
    public static final int yellow_abacaxi = 2131100671;
    public static final int yellow_abacaxi_secondary_dark = 2131100672;
    public static final int yellow_abacaxi_secondary_light = 2131100673;
    public static final int yellow_secondary = 2131100674;
    public static final int yellow_surface = 2131100675;

    static {
        // Runs once, when the class is first initialized, and is the only place white and black
        // receive values; both are final, so a second assignment anywhere fails to compile.
        white = 2131100668;
        // Assigned after white although declared before it; the order of these two statements has
        // no effect because neither reads the other.
        black = 2131099698;
    }
}
