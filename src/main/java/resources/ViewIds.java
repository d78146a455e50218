/*
 * Holds view and navigation ids from the generated R.id class as int constants, so the account
 * screens can refer to them through resources.ViewIds.
 */
package resources;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class ViewIds {
    /**
     * The private constructor prevents instances, because only the constants are used.
     */
    private ViewIds() {}

    /**
     * This one is a navigation action id rather than a view id, yet it also comes from R.id.
     */
    public static final int action_fragment_family_management_to_dialog_fragment_family_member_menu = R.id.action_fragment_family_management_to_dialog_fragment_family_member_menu;
    public static final int device_type_icon = R.id.device_type_icon;
    public static final int expiration_date = R.id.expiration_date;
    public static final int expiration_date_container = R.id.expiration_date_container;
    public static final int subtitle_email = R.id.subtitle_email;
    public static final int title_name = R.id.title_name;
}
