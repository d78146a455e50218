/*
 * Names the network operations that services report, each keyed by the constant's name in lower
 * case. Every string here also appears in SuccessEventType, so an operation and its success share
 * a key and differ only in event type.
 */
package com.selvoro.obderix.connect.analytics.events.types

/** Operation events the SDK dispatches on AnalyticsEventBus; listeners are keyed by [value]. */
enum class OperationEventType(val value: String) {
    ACCOUNT_MANAGEMENT_CHANGE_PASSWORD("account_management_change_password"),
    /**
     * Set as the operationEventType of DeleteAllSessionsService, alongside the matching success
     * type and DELETE_ALL_SESSIONS_ERROR.
     */
    ACCOUNT_MANAGEMENT_DELETE_ALL_SESSIONS("account_management_delete_all_sessions"),
    ACCOUNT_MANAGEMENT_DELETE_SESSION("account_management_delete_session"),
    ACCOUNT_MANAGEMENT_FETCH_ACCOUNT_INFO("account_management_fetch_account_info"),
    /**
     * Set as the operationEventType of FetchSessionsService.
     */
    ACCOUNT_MANAGEMENT_FETCH_SESSIONS("account_management_fetch_sessions"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER_FETCH_MEMBER_INFO("account_management_family_member_fetch_member_info"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_VALIDATION("account_management_family_member_leave_validation"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE("account_management_family_owner_cancel_invite"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_FETCH_OWNER_INFO("account_management_family_owner_fetch_owner_info"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER("account_management_family_owner_remove_member"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_VALIDATION("account_management_family_owner_remove_member_validation"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_RESEND_INVITE("account_management_family_owner_resend_invite"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER_SEND_INVITE("account_management_family_owner_send_invite"),
    ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_ACCOUNTS("account_management_fetch_associated_accounts"),
    ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_PROVIDERS("account_management_fetch_associated_providers"),
    /**
     * Authorization and kid-profile operations have no account_management prefix in their keys.
     */
    AUTHORIZE("authorize"),
    AUTHZ_AUTHORIZE("authz_authorize"),
    AUTH_KID("auth_kid"),
    CREATE_KID("create_kid"),
    FETCH_KIDS("fetch_kids"),
    DELETE_KID("delete_kid"),
    MULTI_AUTHORIZE("multi_authorize"),
    PERFORM_ACTION("perform_action"),
    UPDATE_KID("update_kid")
}
