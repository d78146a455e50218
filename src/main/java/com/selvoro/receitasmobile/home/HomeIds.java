/*
 * Named int id constants for the home package with no behaviour of their own; callers read them by
 * name.
 */
package com.selvoro.receitasmobile.home;

public final class HomeIds {
    public static final int compose_view_bottom_sheet
            = 2131362143;
    public static final int compose_view_bottom_sheet_login
            = 2131362144;
    public static final int fragment_home_content_container
            = 2131362468;
    public static final int fragment_home_include_error_view_stub
            = 2131362475;
    public static final int fragment_home_loading_shimmer
            = 2131362476;
    public static final int fragment_home_rv
            = 2131362499;
    public static final int fragment_home_toolbar
            = 2131362500;
    /**
     * At 2131363002 this lies above every PlayerIds value, while the other home ids sit below
     * 2131362948, so no value is shared with PlayerIds.
     */
    public static final int post_ad_banner
            = 2131363002;
}
