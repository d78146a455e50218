/*
 * Exposes the layout ids of this package's generated R class as public int constants of the same
 * names, one per R.layout entry listed. Each value is copied unchanged and the fields are kept in
 * ASCII order of name.
 */
package com.selvoro.receitasmobile.coreui;

public final class LayoutResources {

    /**
     * Each value must be used where a layout resource is expected. Since it is only an int,
     * passing it as a view or drawable id still compiles.
     */
    public static final int fragment_base = R.layout.fragment_base;
    public static final int home_categories = R.layout.home_categories;
    public static final int home_categories_item = R.layout.home_categories_item;
    public static final int home_content_type_materia = R.layout.home_content_type_materia;
    public static final int home_content_type_materia_item = R.layout.home_content_type_materia_item;
    public static final int home_materia = R.layout.home_materia;
    public static final int home_materia_item = R.layout.home_materia_item;
    public static final int home_playlist = R.layout.home_playlist;
    public static final int home_playlist_item = R.layout.home_playlist_item;
    public static final int include_error_layout = R.layout.include_error_layout;
    /**
     * This is the same name as IdResources.include_error_view_stub, but taken from R.layout. It
     * identifies a layout file, not a view, so the two must not be swapped.
     */
    public static final int include_error_view_stub = R.layout.include_error_view_stub;
    public static final int include_loading_layout = R.layout.include_loading_layout;
    public static final int include_search_error_layout = R.layout.include_search_error_layout;
    /**
     * layout_error_view_stub is a separate layout from include_error_view_stub, with its own id
     * value.
     */
    public static final int layout_error_view_stub = R.layout.layout_error_view_stub;
    public static final int layout_loading = R.layout.layout_loading;
    public static final int layout_search_bar = R.layout.layout_search_bar;
    public static final int layout_toolbar_image_left = R.layout.layout_toolbar_image_left;
    public static final int layout_toolbar_white_image_centered = R.layout.layout_toolbar_white_image_centered;
    public static final int layout_toolbar_white_image_left = R.layout.layout_toolbar_white_image_left;
    public static final int layout_toolbar_white_title_centered = R.layout.layout_toolbar_white_title_centered;
    public static final int mini_post_item = R.layout.mini_post_item;
    public static final int multi_content_article = R.layout.multi_content_article;
    public static final int multi_content_list_item = R.layout.multi_content_list_item;
    public static final int recipes_details_advertising = R.layout.recipes_details_advertising;
    public static final int recipes_details_ingredients_item = R.layout.recipes_details_ingredients_item;
    public static final int recipes_details_ingredients_list_item = R.layout.recipes_details_ingredients_list_item;
    public static final int recipes_details_media_item = R.layout.recipes_details_media_item;
    public static final int recipes_details_preparation_mode_list_item = R.layout.recipes_details_preparation_mode_list_item;
    /**
     * Names are copied verbatim. recipes_details_prepartion_mode_item sorts after
     * recipes_details_preparation_mode_list_item because at the first difference 'a' is below 't'.
     */
    public static final int recipes_details_prepartion_mode_item = R.layout.recipes_details_prepartion_mode_item;
    public static final int recipes_details_text = R.layout.recipes_details_text;
    public static final int recipes_details_text_unordered = R.layout.recipes_details_text_unordered;
    public static final int recommendations_carousel = R.layout.recommendations_carousel;
    public static final int recommendations_highlight = R.layout.recommendations_highlight;
    public static final int recommendations_view_holder = R.layout.recommendations_view_holder;
    public static final int search_item = R.layout.search_item;
    public static final int secondary_home_ad_item = R.layout.secondary_home_ad_item;
    public static final int secondary_home_item = R.layout.secondary_home_item;
}
