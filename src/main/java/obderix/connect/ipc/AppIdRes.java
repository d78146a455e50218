/*
 * Mirrors view ids and five action_ ids from R.id as constants of a final class that cannot be
 * instantiated. Each field reads the R.id field of the same name, so code using these constants
 * and code using R.id directly see the same int. Fields are kept in alphabetical order.
 */
package obderix.connect.ipc;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class AppIdRes {
    /**
     * The constructor is private, so the class only holds constants.
     */
    private AppIdRes() {}

    /**
     * Resource ids are assigned at build time and can change between builds, so compare them only
     * within one run and never store them.
     */
    public static final int account = R.id.account;
    public static final int account_icon = R.id.account_icon;
    /**
     * The five action_ ids keep their full R names however long, so a search for the resource name
     * finds the constant here.
     */
    public static final int action_dialog_fragment_family_member_menu_to_fragment_family_invite_cancel = R.id.action_dialog_fragment_family_member_menu_to_fragment_family_invite_cancel;
    public static final int action_dialog_fragment_family_member_menu_to_fragment_family_invite_resend = R.id.action_dialog_fragment_family_member_menu_to_fragment_family_invite_resend;
    public static final int action_dialog_fragment_family_member_menu_to_fragment_family_member_removal = R.id.action_dialog_fragment_family_member_menu_to_fragment_family_member_removal;
    public static final int action_fragment_family_management_to_fragment_family_add_member = R.id.action_fragment_family_management_to_fragment_family_add_member;
    public static final int action_fragment_family_management_to_fragment_family_owner_products = R.id.action_fragment_family_management_to_fragment_family_owner_products;
    public static final int agent = R.id.agent;
    public static final int arrow_icon = R.id.arrow_icon;
    public static final int associated_providers_list = R.id.associated_providers_list;
    public static final int bottom_action = R.id.bottom_action;
    /**
     * An R.id entry exists once per name: every layout that declares an id named container shares
     * this one value, so the id alone does not tell which layout a view came from.
     */
    public static final int container = R.id.container;
    public static final int container_scroll = R.id.container_scroll;
    public static final int date = R.id.date;
    public static final int delete_session_button = R.id.delete_session_button;
    public static final int device_name = R.id.device_name;
    public static final int device_type_icon = R.id.device_type_icon;
    public static final int divisor = R.id.divisor;
    public static final int email_edit_text = R.id.email_edit_text;
    public static final int empty_sessions_message = R.id.empty_sessions_message;
    /**
     * The seven feedback_scene ids sit together by their shared prefix, and a new one belongs in
     * this run to keep the order.
     */
    public static final int feedback_scene = R.id.feedback_scene;
    public static final int feedback_scene_action = R.id.feedback_scene_action;
    public static final int feedback_scene_code = R.id.feedback_scene_code;
    public static final int feedback_scene_dismiss = R.id.feedback_scene_dismiss;
    public static final int feedback_scene_icon = R.id.feedback_scene_icon;
    public static final int feedback_scene_message = R.id.feedback_scene_message;
    public static final int feedback_scene_title = R.id.feedback_scene_title;
    public static final int has_current_session = R.id.has_current_session;
    public static final int ip_address = R.id.ip_address;
    public static final int is_active_session = R.id.is_active_session;
    public static final int kid_profile_icon = R.id.kid_profile_icon;
    public static final int loading = R.id.loading;
    public static final int location = R.id.location;
    public static final int members_content = R.id.members_content;
    public static final int members_list = R.id.members_list;
    public static final int menu = R.id.menu;
    public static final int menu_divisor = R.id.menu_divisor;
    public static final int menu_icon = R.id.menu_icon;
    public static final int menu_subtitle = R.id.menu_subtitle;
    public static final int menu_title = R.id.menu_title;
    /**
     * Short names such as message, title and subtitle are shared across layouts in the same way as
     * container, so look them up under a known root view to get the right one.
     */
    public static final int message = R.id.message;
    public static final int platform = R.id.platform;
    public static final int products_content = R.id.products_content;
    public static final int products_link = R.id.products_link;
    public static final int products_list = R.id.products_list;
    public static final int profile_avatar = R.id.profile_avatar;
    public static final int profile_image = R.id.profile_image;
    public static final int profile_name = R.id.profile_name;
    public static final int profile_type = R.id.profile_type;
    public static final int session_group_list = R.id.session_group_list;
    public static final int sessions_list = R.id.sessions_list;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int toolbar_icon = R.id.toolbar_icon;
    public static final int user_avatar_image = R.id.user_avatar_image;
    public static final int user_avatar_text = R.id.user_avatar_text;
    /**
     * A new id needs its R.id resource first, then a field here at its alphabetical place.
     */
    public static final int user_name = R.id.user_name;
}
