package com.selvoro.obderix.connect.mobile.accountchooser.base.form.model

/** The kid profile form has at least one field error (listed in ProfileFormValidator.fieldErrors). */
class ProfileFormValidationException : Exception()

/** One field of the kid profile form is not valid. */
open class ProfileFormFieldException : Exception()

class NicknameInvalidLengthException : ProfileFormFieldException()

class NicknameInvalidContentException : ProfileFormFieldException()

/** The birth month is missing or no month. */
open class InvalidBirthdateException : ProfileFormFieldException()

/** The birth month gives an age outside a kid profile's ages. */
class InvalidAgeKidBirthdateException : InvalidBirthdateException()

class UnselectedGenderException : ProfileFormFieldException()
