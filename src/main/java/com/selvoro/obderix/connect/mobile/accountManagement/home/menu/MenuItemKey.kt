package com.selvoro.obderix.connect.mobile.accountManagement.home.menu

/** The rows of the account home. */
enum class MenuItemKey { FAMILY, CHANGE_PASSWORD, SESSIONS, ASSOCIATED_PROVIDERS }
