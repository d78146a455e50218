/*
 * Mirrors R.layout ids under their resource names in a final, non-instantiable class. Each value
 * is read from the R.layout field of the same name.
 */
package obderix.connect.ipc;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class LayoutIds {
    private LayoutIds() {}

    /**
     * These ids name layout files for LayoutInflater.inflate, so a layout renamed in res/layout
     * must be renamed here too, or this line stops compiling.
     */
    public static final int dialog_fragment_family_member_menu = R.layout.dialog_fragment_family_member_menu;
    public static final int fragment_family_add_member = R.layout.fragment_family_add_member;
    public static final int fragment_family_invite_resend = R.layout.fragment_family_invite_resend;
    public static final int fragment_family_management = R.layout.fragment_family_management;
    public static final int fragment_family_products = R.layout.fragment_family_products;
    /**
     * Entries follow alphabetical order, so a new layout goes at its sorted place among the
     * others.
     */
    public static final int fragment_sessions = R.layout.fragment_sessions;
    public static final int user_avatar_image_view = R.layout.user_avatar_image_view;
    public static final int view_account_management_home_menu_item = R.layout.view_account_management_home_menu_item;
    public static final int view_associated_account_list_item = R.layout.view_associated_account_list_item;
    public static final int view_device_list_item = R.layout.view_device_list_item;
    public static final int view_family_member_list_item = R.layout.view_family_member_list_item;
    public static final int view_profile_management_grid_item = R.layout.view_profile_management_grid_item;
    public static final int view_session_group_list_item = R.layout.view_session_group_list_item;
    public static final int view_session_list_item = R.layout.view_session_list_item;
}
