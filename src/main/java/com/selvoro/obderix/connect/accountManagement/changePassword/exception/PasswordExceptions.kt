package com.selvoro.obderix.connect.accountManagement.changePassword.exception

/** The server refused the new password because the account used it before. */
class PasswordAlreadyUsedException : Exception()

/** The server refused the current password, or the new one breaks its password rules. */
class PasswordValidationException : Exception()
