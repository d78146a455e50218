/*
 * Names the screens the SDK reports as viewed, each keyed by the constant's name in lower case.
 */
package com.selvoro.obderix.connect.analytics.events.types

/** ScreenView events the SDK dispatches on AnalyticsEventBus; listeners are keyed by [value]. */
enum class ScreenViewEventType(val value: String) {
    ACCOUNT_CHOOSER_CREATE_KID_PROFILE("account_chooser_create_kid_profile"),
    ACCOUNT_CHOOSER_EDIT_KID_PROFILE("account_chooser_edit_kid_profile"),
    /**
     * The bare account_management key. The entries below it extend this key with a sub-area.
     */
    ACCOUNT_MANAGEMENT("account_management"),
    ACCOUNT_MANAGEMENT_ASSOCIATED_ACCOUNTS("account_management_associated_accounts"),
    ACCOUNT_MANAGEMENT_ASSOCIATED_PROVIDERS("account_management_associated_providers"),
    ACCOUNT_MANAGEMENT_CHANGE_PASSWORD("account_management_change_password"),
    ACCOUNT_MANAGEMENT_FAMILY_MEMBER("account_management_family_member"),
    ACCOUNT_MANAGEMENT_FAMILY_OWNER("account_management_family_owner"),
    ACCOUNT_MANAGEMENT_FAMILY_PRODUCTS("account_management_family_products"),
    ACCOUNT_MANAGEMENT_SESSIONS("account_management_sessions"),
    /**
     * The only entry here without an account prefix.
     */
    AUTO_ACTIVATE_DEVICE("auto_activate_device")
}
