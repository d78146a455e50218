package com.selvoro.obderix.connect.analytics.events.types

/** Error events the SDK dispatches on AnalyticsEventBus; listeners are keyed by [value]. */
enum class ErrorEventType(val value: String) {
    ACCOUNT_MANAGEMENT_CHANGE_PASSWORD_ERROR("account_management_change_password_error"),
    ACCOUNT_MANAGEMENT_DELETE_ALL_SESSIONS_ERROR("account_management_delete_all_sessions_error"),
    ACCOUNT_MANAGEMENT_DELETE_SESSION_ERROR("account_management_delete_session_error"),
    ACCOUNT_MANAGEMENT_FETCH_ACCOUNT_INFO_ERROR("account_management_fetch_account_info_error"),
    ACCOUNT_MANAGEMENT_FETCH_SESSIONS_ERROR("account_management_fetch_sessions_error"),
    ACCOUNT_CHOOSER_CREATE_KID_PROFILE_BIRTHDATE_VALIDATION_ERROR("account_chooser_create_kid_profile_birthdate_validation_error"),
    ACCOUNT_CHOOSER_CREATE_KID_PROFILE_GENDER_VALIDATION_ERROR("account_chooser_create_kid_profile_gender_validation_error"),
    ACCOUNT_CHOOSER_CREATE_KID_PROFILE_NAME_VALIDATION_ERROR("account_chooser_create_kid_profile_name_validation_error"),
    ACCOUNT_CHOOSER_EDIT_KID_PROFILE_BIRTHDATE_VALIDATION_ERROR("account_chooser_edit_kid_profile_birthdate_validation_error"),
    ACCOUNT_CHOOSER_EDIT_KID_PROFILE_GENDER_VALIDATION_ERROR("account_chooser_edit_kid_profile_gender_validation_error"),
    ACCOUNT_CHOOSER_EDIT_KID_PROFILE_NAME_VALIDATION_ERROR("account_chooser_edit_kid_profile_name_validation_error"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER_FETCH_MEMBER_INFO_ERROR("account_management_family_member_fetch_member_info_error"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_VALIDATION_ERROR("account_management_family_member_leave_validation_error"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE_ERROR("account_management_family_owner_cancel_invite_error"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_FETCH_OWNER_INFO_ERROR("account_management_family_owner_fetch_owner_info_error"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_ERROR("account_management_family_owner_remove_member_error"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_VALIDATION_ERROR("account_management_family_owner_remove_member_validation_error"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_RESEND_INVITE_ERROR("account_management_family_owner_resend_invite_error"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_SEND_INVITE_ERROR("account_management_family_owner_send_invite_error"),
    ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_ACCOUNTS_ERROR("account_management_fetch_associated_accounts_error"),
    ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_PROVIDERS_ERROR("account_management_fetch_associated_providers_error"),
    AUTHORIZE_ERROR("authorize_error"),
    AUTHZ_AUTHORIZE_ERROR("authz_authorize_error"),
    BROWSER_ERROR("browser_error"),
    CREATE_KID_ERROR("create_kid_error"),
    DELETE_KID_ERROR("delete_kid_error"),
    MULTI_AUTHORIZE_ERROR("multi_authorize_error"),
    PERFORM_ACTION_ERROR("perform_action_error"),
    UPDATE_KID_ERROR("update_kid_error")
}
