/*
 * Names the user actions the SDK reports as hit events and pairs each with its key string. In
 * every entry the string is the constant's name in lower case.
 */
package com.selvoro.obderix.connect.analytics.events.types

/** Hit events the SDK dispatches on AnalyticsEventBus; listeners are keyed by [value]. */
enum class HitEventType(val value: String) {
    /**
     * Kid-profile actions taken in the account chooser: deleting, creating and editing.
     */
    ACCOUNT_CHOOSER_DELETE_KID_PROFILE("account_chooser_delete_kid_profile"),
    ACCOUNT_CHOOSER_SUBMIT_CREATE_KID_PROFILE("account_chooser_submit_create_kid_profile"),
    ACCOUNT_CHOOSER_SUBMIT_EDIT_KID_PROFILE("account_chooser_submit_edit_kid_profile"),
    ACCOUNT_MANAGEMENT_CHANGE_PASSWORD_SAVE_NEW_PASSWORD("account_management_change_password_save_new_password"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_FAMILY("account_management_family_member_leave_family"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER_SHOW_PRODUCTS("account_management_family_member_show_products"),
    /**
     * Actions of the family owner on members and invites.
     */
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_ADD_MEMBER("account_management_family_owner_add_member"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE("account_management_family_owner_cancel_invite"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER("account_management_family_owner_remove_member"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_RESEND_INVITE("account_management_family_owner_resend_invite"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_SHOW_PRODUCTS("account_management_family_owner_show_products"),
    /**
     * Ending every session or a single one from the sessions list.
     */
    ACCOUNT_MANAGEMENT_SESSIONS_END_ALL_SESSIONS("account_management_sessions_end_all_sessions"),
    ACCOUNT_MANAGEMENT_SESSIONS_END_SESSION("account_management_sessions_end_session"),
    /**
     * Outcomes of device auto-activation, including the switch to manual activation and searching
     * again.
     */
    AUTO_ACTIVATE_CODE_DEVICE_TV_NOT_FOUND("auto_activate_code_device_tv_not_found"),
    AUTO_ACTIVATE_DEVICE_MANUAL_ACTIVATION("auto_activate_device_manual_activation"),
    AUTO_ACTIVATE_DEVICE_TV("auto_activate_device_tv"),
    AUTO_ACTIVATE_DEVICE_TV_NOT_FOUND("auto_activate_device_tv_not_found"),
    AUTO_ACTIVATE_SEARCH_AGAIN("auto_activate_search_again")
}
