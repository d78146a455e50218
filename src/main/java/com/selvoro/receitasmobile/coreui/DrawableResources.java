/*
 * Gives every drawable id listed here a public static final int of the same name, taken from the
 * generated R class of this package, so other code can reach these drawables through one class.
 * Nothing is computed. Each field takes its value from the matching R.drawable entry, and no field
 * reads another, so the order of the lines has no effect at run time.
 */
package com.selvoro.receitasmobile.coreui;

/**
 * Holds only static constants and declares no constructor, so Java supplies a public no-argument
 * one. An instance would add nothing, because every member is static.
 */
public final class DrawableResources {

    /**
     * R is resolved without an import because it sits in the same package,
     * com.selvoro.receitasmobile.coreui. If this class moved to another package, every line would
     * fail to compile until R was imported. Each field name matches its R.drawable name exactly,
     * so renaming or deleting a drawable breaks the build at its line here, not at run time.
     */
    public static final int bcg_bottom_nav_rounded_top = R.drawable.bcg_bottom_nav_rounded_top;
    /**
     * If R's fields are compile-time constants, these fields are too, and javac copies their
     * values into each caller. If not, each field is read once when this class is first
     * initialized. Either way the field equals its source, for example
     * bcg_btn_more_recipes_gradient == R.drawable.bcg_btn_more_recipes_gradient.
     */
    public static final int bcg_btn_more_recipes_gradient = R.drawable.bcg_btn_more_recipes_gradient;
    public static final int bcg_home_collaborative_kitchens_rounded = R.drawable.bcg_home_collaborative_kitchens_rounded;
    public static final int bcg_home_img_card_gradient = R.drawable.bcg_home_img_card_gradient;
    public static final int bcg_home_materia_recipes_details = R.drawable.bcg_home_materia_recipes_details;
    public static final int bcg_layer_rail_ana_maria = R.drawable.bcg_layer_rail_ana_maria;
    public static final int bcg_login_button_rounded = R.drawable.bcg_login_button_rounded;
    public static final int bcg_mc_article_separator_purple = R.drawable.bcg_mc_article_separator_purple;
    /**
     * The selected and unselected variants here and in the ic_nav_ block are separate ids. This
     * class only exposes both, and choosing one for a given state is left to the code that reads
     * them.
     */
    public static final int bcg_nav_home_selected = R.drawable.bcg_nav_home_selected;
    public static final int bcg_nav_home_unselected = R.drawable.bcg_nav_home_unselected;
    public static final int bcg_play_view = R.drawable.bcg_play_view;
    public static final int bcg_playlist = R.drawable.bcg_playlist;
    public static final int bcg_recipes_details_informations = R.drawable.bcg_recipes_details_informations;
    public static final int bcg_recipes_pip_layer = R.drawable.bcg_recipes_pip_layer;
    public static final int bcg_recipes_steps_list = R.drawable.bcg_recipes_steps_list;
    public static final int bcg_recommendations_gradient = R.drawable.bcg_recommendations_gradient;
    public static final int bcg_search_view = R.drawable.bcg_search_view;
    public static final int bolopng = R.drawable.bolopng;
    public static final int delecao_conta = R.drawable.delecao_conta;
    /**
     * Entries are kept in ASCII order of name, so a new drawable belongs at its sorted place
     * rather than at the end. Under that order, digits and capitals sort before '_', and '_' sorts
     * before lowercase letters.
     */
    public static final int ic_account = R.drawable.ic_account;
    public static final int ic_arrow_back_purple = R.drawable.ic_arrow_back_purple;
    public static final int ic_arrow_next = R.drawable.ic_arrow_next;
    /**
     * Field names are copied verbatim from the resource names, spelling included. A drawable and
     * its field must be renamed together, or the build breaks here.
     */
    public static final int ic_arrow_previus = R.drawable.ic_arrow_previus;
    public static final int ic_avalie = R.drawable.ic_avalie;
    public static final int ic_baseline_arrow_back_black = R.drawable.ic_baseline_arrow_back_black;
    public static final int ic_baseline_arrow_forward_white = R.drawable.ic_baseline_arrow_forward_white;
    public static final int ic_baseline_play_purple = R.drawable.ic_baseline_play_purple;
    public static final int ic_baseline_share_black = R.drawable.ic_baseline_share_black;
    public static final int ic_bottom_sheet_image = R.drawable.ic_bottom_sheet_image;
    public static final int ic_chevron_right = R.drawable.ic_chevron_right;
    public static final int ic_circle_black = R.drawable.ic_circle_black;
    public static final int ic_circle_gray_4_scale = R.drawable.ic_circle_gray_4_scale;
    public static final int ic_circle_purple = R.drawable.ic_circle_purple;
    public static final int ic_close_black = R.drawable.ic_close_black;
    public static final int ic_close_search_pitaya = R.drawable.ic_close_search_pitaya;
    /**
     * The resource name may carry a size or colour in it, but the field is still a single int id.
     * Nothing about the drawable's content is checked or enforced by this class.
     */
    public static final int ic_close_white_24dp = R.drawable.ic_close_white_24dp;
    public static final int ic_decoration_steps = R.drawable.ic_decoration_steps;
    public static final int ic_eggs = R.drawable.ic_eggs;
    public static final int ic_ellipse = R.drawable.ic_ellipse;
    public static final int ic_ellipse_white = R.drawable.ic_ellipse_white;
    public static final int ic_emoji_no_found_search = R.drawable.ic_emoji_no_found_search;
    public static final int ic_error = R.drawable.ic_error;
    public static final int ic_home_save_recipe_selector = R.drawable.ic_home_save_recipe_selector;
    public static final int ic_info = R.drawable.ic_info;
    public static final int ic_ingredients_loading = R.drawable.ic_ingredients_loading;
    public static final int ic_launcher_background = R.drawable.ic_launcher_background;
    public static final int ic_launcher_foreground = R.drawable.ic_launcher_foreground;
    public static final int ic_loading = R.drawable.ic_loading;
    public static final int ic_login = R.drawable.ic_login;
    public static final int ic_logo = R.drawable.ic_logo;
    public static final int ic_logo_receitas_with_name_transparent = R.drawable.ic_logo_receitas_with_name_transparent;
    public static final int ic_logo_with_name = R.drawable.ic_logo_with_name;
    public static final int ic_logo_without_name = R.drawable.ic_logo_without_name;
    public static final int ic_menu_add = R.drawable.ic_menu_add;
    public static final int ic_menu_back = R.drawable.ic_menu_back;
    public static final int ic_menu_home = R.drawable.ic_menu_home;
    public static final int ic_menu_profile = R.drawable.ic_menu_profile;
    public static final int ic_menu_search = R.drawable.ic_menu_search;
    /**
     * ic_menu_search sorts before ic_menu_search_pitaya because a name that is a prefix of another
     * comes first. Both are distinct ids with distinct values.
     */
    public static final int ic_menu_search_pitaya = R.drawable.ic_menu_search_pitaya;
    public static final int ic_menu_share = R.drawable.ic_menu_share;
    public static final int ic_menu_videos = R.drawable.ic_menu_videos;
    public static final int ic_meu_time = R.drawable.ic_meu_time;
    public static final int ic_nav_home_selected = R.drawable.ic_nav_home_selected;
    public static final int ic_nav_home_unselected = R.drawable.ic_nav_home_unselected;
    public static final int ic_nav_pitadas_selected = R.drawable.ic_nav_pitadas_selected;
    public static final int ic_nav_pitadas_unselected = R.drawable.ic_nav_pitadas_unselected;
    public static final int ic_nav_profile_selected = R.drawable.ic_nav_profile_selected;
    public static final int ic_nav_profile_unselected = R.drawable.ic_nav_profile_unselected;
    public static final int ic_nav_search_selected = R.drawable.ic_nav_search_selected;
    public static final int ic_nav_videos_selected = R.drawable.ic_nav_videos_selected;
    public static final int ic_nav_videos_unselected = R.drawable.ic_nav_videos_unselected;
    public static final int ic_navegar = R.drawable.ic_navegar;
    public static final int ic_notificacoes = R.drawable.ic_notificacoes;
    public static final int ic_placeholder_profile = R.drawable.ic_placeholder_profile;
    public static final int ic_play_purple = R.drawable.ic_play_purple;
    public static final int ic_play_white = R.drawable.ic_play_white;
    public static final int ic_portions = R.drawable.ic_portions;
    public static final int ic_recipe_detail_difficulty = R.drawable.ic_recipe_detail_difficulty;
    public static final int ic_recipe_detail_portions = R.drawable.ic_recipe_detail_portions;
    public static final int ic_recipe_detail_time_preparation = R.drawable.ic_recipe_detail_time_preparation;
    public static final int ic_recipe_details_market = R.drawable.ic_recipe_details_market;
    public static final int ic_recipe_details_prepare_mode = R.drawable.ic_recipe_details_prepare_mode;
    public static final int ic_recipe_details_recommendation = R.drawable.ic_recipe_details_recommendation;
    public static final int ic_recipe_difficulty = R.drawable.ic_recipe_difficulty;
    public static final int ic_recipe_difficulty_white = R.drawable.ic_recipe_difficulty_white;
    public static final int ic_recipe_preparation_time = R.drawable.ic_recipe_preparation_time;
    public static final int ic_recipe_preparation_time_white = R.drawable.ic_recipe_preparation_time_white;
    public static final int ic_sair = R.drawable.ic_sair;
    public static final int ic_save_recipe = R.drawable.ic_save_recipe;
    /**
     * This line shows the ordering rule at work. ic_save_recipe_toolbar_selector precedes
     * ic_save_recipes_selected because at the sixteenth character '_' (0x5F) sorts below 's'
     * (0x73).
     */
    public static final int ic_save_recipe_toolbar_selector = R.drawable.ic_save_recipe_toolbar_selector;
    public static final int ic_save_recipe_toolbar_unselector = R.drawable.ic_save_recipe_toolbar_unselector;
    public static final int ic_save_recipes_selected = R.drawable.ic_save_recipes_selected;
    public static final int ic_save_recipes_unselected = R.drawable.ic_save_recipes_unselected;
    public static final int ic_save_recipes_with_unselected = R.drawable.ic_save_recipes_with_unselected;
    public static final int ic_search_bar_pitaya = R.drawable.ic_search_bar_pitaya;
    public static final int ic_search_fill = R.drawable.ic_search_fill;
    public static final int ic_search_view_cancel = R.drawable.ic_search_view_cancel;
    public static final int ic_star_recipe = R.drawable.ic_star_recipe;
    public static final int ic_view_circle = R.drawable.ic_view_circle;
    public static final int ic_voice_search = R.drawable.ic_voice_search;
    public static final int ic_webstories = R.drawable.ic_webstories;
    public static final int img_home_rail_name_ana_amaria = R.drawable.img_home_rail_name_ana_amaria;
    public static final int img_home_rail_photo_ana_maria = R.drawable.img_home_rail_photo_ana_maria;
    public static final int img_not_found = R.drawable.img_not_found;
    /**
     * These values are plain ints, so the compiler cannot tell a drawable id from a font, view id
     * or layout id in the sibling classes. Passing one where another kind is expected compiles,
     * and the mistake shows only when the resource is looked up.
     */
    public static final int menu_color_selector = R.drawable.menu_color_selector;
    public static final int menu_home_icon_selector = R.drawable.menu_home_icon_selector;
    public static final int menu_pitadas_icon_selector = R.drawable.menu_pitadas_icon_selector;
    public static final int menu_profile_icon_selector = R.drawable.menu_profile_icon_selector;
    public static final int menu_search_icon_selector = R.drawable.menu_search_icon_selector;
    public static final int menu_videos_icon_selector = R.drawable.menu_videos_icon_selector;
    public static final int recommendations_custom_border = R.drawable.recommendations_custom_border;
    public static final int rita_lobo = R.drawable.rita_lobo;
    public static final int selector_bottom_navigation_view = R.drawable.selector_bottom_navigation_view;
    public static final int shape_loading_progress = R.drawable.shape_loading_progress;
    /**
     * The Android build adds a new drawable to R on its own, but it gets a field here only when a
     * line is added by hand.
     */
    public static final int teste_img = R.drawable.teste_img;
}
