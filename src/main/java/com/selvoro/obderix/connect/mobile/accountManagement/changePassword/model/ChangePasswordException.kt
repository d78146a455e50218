/*
 * Names each rule of the change-password form that the values can break, one subclass per rule.
 * Because the base class is sealed, a when over it can cover every case without an else branch.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model

/** A rule of the change-password form that the entered values break. */
sealed class ChangePasswordException : Exception()

class CurrentPasswordEmptyException : ChangePasswordException()

class NewPasswordEmptyException : ChangePasswordException()

class NewPasswordEqualsCurrentException : ChangePasswordException()

class NewPasswordInvalidLengthException : ChangePasswordException()

class NewPasswordConfirmationEmptyException : ChangePasswordException()

class NewPasswordConfirmationNotEqualsException : ChangePasswordException()
