/*
 * Gives each view id listed here a public static final int of the same name, copied from R.id of
 * the generated R class in this package, so code can refer to views through one class. The fields
 * are independent, each reading only its own R entry, and they are kept in ASCII order of name.
 * Like the sibling classes it holds no state beyond these constants. A renamed or deleted view id
 * breaks compilation at its line here.
 */
package com.selvoro.receitasmobile.coreui;

/**
 * Has only static members and no declared constructor, so the default public constructor exists
 * but an instance adds nothing.
 */
public final class IdResources {

    /**
     * R resolves to this package's generated class without an import. The value is exactly
     * R.id.activity_home_materia_view_bottom, whether javac inlines it as a constant or it is read
     * when the class is initialized.
     */
    public static final int activity_home_materia_view_bottom = R.id.activity_home_materia_view_bottom;
    public static final int activity_recipes_details_description = R.id.activity_recipes_details_description;
    /**
     * An id only names a view. Finding the view still needs a lookup in an inflated hierarchy, and
     * View.findViewById returns null when no view in that hierarchy carries the id.
     */
    public static final int base_content = R.id.base_content;
    public static final int base_progress = R.id.base_progress;
    public static final int card_home_categories_cl = R.id.card_home_categories_cl;
    public static final int card_home_content_type_materia_cl = R.id.card_home_content_type_materia_cl;
    /**
     * errorViewStub is the one camelCase name among snake_case ones and is copied as it stands. It
     * sorts before error_card_view because 'V' (0x56) is below '_' (0x5F) in ASCII.
     */
    public static final int errorViewStub = R.id.errorViewStub;
    public static final int error_card_view = R.id.error_card_view;
    public static final int error_iv_background = R.id.error_iv_background;
    public static final int error_layout_btn_retry = R.id.error_layout_btn_retry;
    public static final int error_layout_txt_description = R.id.error_layout_txt_description;
    public static final int error_toolbar = R.id.error_toolbar;
    public static final int fragment_home_categories_description_label = R.id.fragment_home_categories_description_label;
    public static final int fragment_home_categories_label = R.id.fragment_home_categories_label;
    public static final int fragment_home_categories_media = R.id.fragment_home_categories_media;
    public static final int fragment_home_categories_name = R.id.fragment_home_categories_name;
    public static final int fragment_home_categories_rv = R.id.fragment_home_categories_rv;
    public static final int fragment_home_category = R.id.fragment_home_category;
    public static final int fragment_home_content_type_materia_description_tv = R.id.fragment_home_content_type_materia_description_tv;
    public static final int fragment_home_content_type_materia_indicator = R.id.fragment_home_content_type_materia_indicator;
    public static final int fragment_home_content_type_materia_iv = R.id.fragment_home_content_type_materia_iv;
    public static final int fragment_home_content_type_materia_rv = R.id.fragment_home_content_type_materia_rv;
    public static final int fragment_home_content_type_materia_title_card_cv = R.id.fragment_home_content_type_materia_title_card_cv;
    public static final int fragment_home_content_type_materia_title_tv = R.id.fragment_home_content_type_materia_title_tv;
    public static final int fragment_home_materia_description_label = R.id.fragment_home_materia_description_label;
    public static final int fragment_home_materia_difficulty_container = R.id.fragment_home_materia_difficulty_container;
    public static final int fragment_home_materia_indicator = R.id.fragment_home_materia_indicator;
    public static final int fragment_home_materia_iv_difficulty = R.id.fragment_home_materia_iv_difficulty;
    public static final int fragment_home_materia_iv_time_preparation = R.id.fragment_home_materia_iv_time_preparation;
    public static final int fragment_home_materia_label = R.id.fragment_home_materia_label;
    public static final int fragment_home_materia_media = R.id.fragment_home_materia_media;
    public static final int fragment_home_materia_media_container = R.id.fragment_home_materia_media_container;
    public static final int fragment_home_materia_portions_container = R.id.fragment_home_materia_portions_container;
    public static final int fragment_home_materia_rv = R.id.fragment_home_materia_rv;
    public static final int fragment_home_materia_title = R.id.fragment_home_materia_title;
    public static final int fragment_home_materia_tv_difficulty = R.id.fragment_home_materia_tv_difficulty;
    public static final int fragment_home_materia_tv_portions = R.id.fragment_home_materia_tv_portions;
    public static final int fragment_home_materia_tv_time_preparation = R.id.fragment_home_materia_tv_time_preparation;
    public static final int fragment_home_playlist_card_container = R.id.fragment_home_playlist_card_container;
    public static final int fragment_home_playlist_description_label = R.id.fragment_home_playlist_description_label;
    public static final int fragment_home_playlist_label = R.id.fragment_home_playlist_label;
    public static final int fragment_home_playlist_media = R.id.fragment_home_playlist_media;
    public static final int fragment_home_playlist_media_container = R.id.fragment_home_playlist_media_container;
    public static final int fragment_home_playlist_player_container = R.id.fragment_home_playlist_player_container;
    public static final int fragment_home_playlist_rv = R.id.fragment_home_playlist_rv;
    public static final int fragment_home_playlist_time_tv = R.id.fragment_home_playlist_time_tv;
    public static final int fragment_search_btn_cancel = R.id.fragment_search_btn_cancel;
    public static final int fragment_search_sv = R.id.fragment_search_sv;
    /**
     * Names such as guideline2 are kept verbatim from the layout files. Changing one here alone
     * breaks compilation, because the R.id entry keeps the old name.
     */
    public static final int guideline2 = R.id.guideline2;
    public static final int home_content_type_materia_cv = R.id.home_content_type_materia_cv;
    public static final int home_materia_iv_play = R.id.home_materia_iv_play;
    public static final int home_materia_play = R.id.home_materia_play;
    public static final int home_materia_play_container = R.id.home_materia_play_container;
    public static final int home_materia_recipe_details = R.id.home_materia_recipe_details;
    public static final int home_materia_time_preparation_container = R.id.home_materia_time_preparation_container;
    public static final int home_materia_tv_play = R.id.home_materia_tv_play;
    public static final int home_playlist_container_title = R.id.home_playlist_container_title;
    public static final int home_playlist_tv_title = R.id.home_playlist_tv_title;
    public static final int home_save_recipes = R.id.home_save_recipes;
    public static final int home_secondary_post_ad_banner = R.id.home_secondary_post_ad_banner;
    public static final int image_home_categories_card_view = R.id.image_home_categories_card_view;
    /**
     * This name also appears in LayoutResources, where it comes from R.layout. The two constants
     * belong to different resource types and are not interchangeable, even though they share a
     * name.
     */
    public static final int include_error_view_stub = R.id.include_error_view_stub;
    public static final int include_search_error_emoji = R.id.include_search_error_emoji;
    public static final int include_search_error_title = R.id.include_search_error_title;
    /**
     * The numbered ids below are separate fields, not an array, so code cannot step through them
     * by index. Each one that is needed must be named.
     */
    public static final int loading_home_materia_1 = R.id.loading_home_materia_1;
    public static final int loading_home_materia_2 = R.id.loading_home_materia_2;
    public static final int loading_img_top = R.id.loading_img_top;
    /**
     * With ASCII ordering, a future loading_layout_10 would sit between loading_layout_1 and
     * loading_layout_2. Comparing "10" with "2", the first characters '1' and '2' already decide
     * the order.
     */
    public static final int loading_layout_1 = R.id.loading_layout_1;
    public static final int loading_layout_2 = R.id.loading_layout_2;
    public static final int loading_layout_3 = R.id.loading_layout_3;
    public static final int loading_layout_4 = R.id.loading_layout_4;
    public static final int loading_layout_5 = R.id.loading_layout_5;
    public static final int loading_layout_6 = R.id.loading_layout_6;
    public static final int loading_layout_7 = R.id.loading_layout_7;
    public static final int loading_layout_8 = R.id.loading_layout_8;
    public static final int loading_layout_9 = R.id.loading_layout_9;
    /**
     * The card_subtitle and card_title entries come after loading_layout_9 because digits sort
     * before lowercase letters. The same rule puts card_ before materia_.
     */
    public static final int loading_layout_card_subtitle_1 = R.id.loading_layout_card_subtitle_1;
    public static final int loading_layout_card_subtitle_2 = R.id.loading_layout_card_subtitle_2;
    public static final int loading_layout_card_subtitle_3 = R.id.loading_layout_card_subtitle_3;
    public static final int loading_layout_card_title_1 = R.id.loading_layout_card_title_1;
    public static final int loading_layout_card_title_2 = R.id.loading_layout_card_title_2;
    public static final int loading_layout_card_title_3 = R.id.loading_layout_card_title_3;
    public static final int loading_layout_materia_1 = R.id.loading_layout_materia_1;
    public static final int loading_layout_materia_2 = R.id.loading_layout_materia_2;
    public static final int loading_layout_materia_3 = R.id.loading_layout_materia_3;
    public static final int loading_layout_materia_card_1 = R.id.loading_layout_materia_card_1;
    public static final int loading_layout_materia_card_2 = R.id.loading_layout_materia_card_2;
    public static final int loading_layout_materia_card_3 = R.id.loading_layout_materia_card_3;
    public static final int multi_content_article_card = R.id.multi_content_article_card;
    public static final int multi_content_article_card_btn = R.id.multi_content_article_card_btn;
    public static final int multi_content_article_card_image = R.id.multi_content_article_card_image;
    public static final int multi_content_article_card_image_container = R.id.multi_content_article_card_image_container;
    public static final int multi_content_article_card_title = R.id.multi_content_article_card_title;
    public static final int multi_content_article_description = R.id.multi_content_article_description;
    public static final int multi_content_article_rv = R.id.multi_content_article_rv;
    public static final int multi_content_article_space = R.id.multi_content_article_space;
    public static final int multi_content_article_title = R.id.multi_content_article_title;
    public static final int multi_content_article_title_separator = R.id.multi_content_article_title_separator;
    public static final int post_ad_banner = R.id.post_ad_banner;
    /**
     * Android gives every layout in the build that declares the same id name the same R.id value.
     * A generic id like this one can therefore match views in several layouts, and a lookup finds
     * whichever match lies in the hierarchy being searched.
     */
    public static final int progress_bar = R.id.progress_bar;
    public static final int recipes_details_ingredients_description = R.id.recipes_details_ingredients_description;
    public static final int recipes_details_ingredients_marker = R.id.recipes_details_ingredients_marker;
    public static final int recipes_details_ingredients_rv = R.id.recipes_details_ingredients_rv;
    public static final int recipes_details_ingredients_type = R.id.recipes_details_ingredients_type;
    public static final int recipes_details_media = R.id.recipes_details_media;
    public static final int recipes_details_preparation_mode_description = R.id.recipes_details_preparation_mode_description;
    public static final int recipes_details_preparation_mode_position = R.id.recipes_details_preparation_mode_position;
    public static final int recipes_details_preparation_mode_rv = R.id.recipes_details_preparation_mode_rv;
    public static final int recipes_details_preparation_mode_type = R.id.recipes_details_preparation_mode_type;
    public static final int recipes_details_video_indicator = R.id.recipes_details_video_indicator;
    public static final int recipes_details_video_play = R.id.recipes_details_video_play;
    public static final int recommendations_carousel_mobile_view_holder = R.id.recommendations_carousel_mobile_view_holder;
    public static final int recommendations_carousel_mobile_view_pager = R.id.recommendations_carousel_mobile_view_pager;
    public static final int recommendations_details_difficulty_container = R.id.recommendations_details_difficulty_container;
    public static final int recommendations_details_iv_difficulty = R.id.recommendations_details_iv_difficulty;
    public static final int recommendations_details_iv_time_preparation = R.id.recommendations_details_iv_time_preparation;
    public static final int recommendations_details_ll_informations = R.id.recommendations_details_ll_informations;
    public static final int recommendations_details_portions_container = R.id.recommendations_details_portions_container;
    public static final int recommendations_details_time_preparation_container = R.id.recommendations_details_time_preparation_container;
    public static final int recommendations_details_tv_difficulty = R.id.recommendations_details_tv_difficulty;
    public static final int recommendations_details_tv_portions = R.id.recommendations_details_tv_portions;
    public static final int recommendations_details_tv_time_preparation = R.id.recommendations_details_tv_time_preparation;
    public static final int recommendations_image_view_background = R.id.recommendations_image_view_background;
    public static final int recommendations_image_view_degradee_vertical = R.id.recommendations_image_view_degradee_vertical;
    public static final int recommendations_segmented_progress_indicator = R.id.recommendations_segmented_progress_indicator;
    public static final int recommendations_text_view_title = R.id.recommendations_text_view_title;
    public static final int search_bar_card_view = R.id.search_bar_card_view;
    public static final int search_bar_close_icon = R.id.search_bar_close_icon;
    public static final int search_bar_search_icon = R.id.search_bar_search_icon;
    public static final int search_bar_search_icon_pitaya = R.id.search_bar_search_icon_pitaya;
    public static final int search_bar_voice_icon = R.id.search_bar_voice_icon;
    public static final int search_item_data_container = R.id.search_item_data_container;
    public static final int search_item_image_container = R.id.search_item_image_container;
    public static final int search_item_media = R.id.search_item_media;
    public static final int search_item_space = R.id.search_item_space;
    public static final int search_item_subtitle = R.id.search_item_subtitle;
    public static final int search_item_title = R.id.search_item_title;
    public static final int secondary_home_item_data_container = R.id.secondary_home_item_data_container;
    public static final int secondary_home_item_image_container = R.id.secondary_home_item_image_container;
    public static final int secondary_home_item_media = R.id.secondary_home_item_media;
    public static final int secondary_home_item_space = R.id.secondary_home_item_space;
    public static final int secondary_home_item_subtitle = R.id.secondary_home_item_subtitle;
    public static final int secondary_home_item_title = R.id.secondary_home_item_title;
    /**
     * toolbar is another id name that several layouts can share, as described for progress_bar.
     * Which view it finds depends on the hierarchy the lookup runs on.
     */
    public static final int toolbar = R.id.toolbar;
    /**
     * The Android build adds new view ids to R on its own, but they appear here only when a line
     * is added by hand, at its sorted place.
     */
    public static final int view_circle_save_recipe = R.id.view_circle_save_recipe;
}
