package com.selvoro.obderix.connect.account.storage

import android.content.Context

/** Hands out the account service over the app context; callers ask for it under several names. */
class AccountServiceProvider(private val context: Context) {
    fun provide(): AccountService = AccountService(context)

    fun create(): AccountService = provide()

    fun createAccountService(): AccountService = provide()

    fun getAccountService(): AccountService = provide()

    fun accountService(): AccountService = provide()
}
