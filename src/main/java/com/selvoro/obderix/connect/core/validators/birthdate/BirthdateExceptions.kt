package com.selvoro.obderix.connect.core.validators.birthdate

/** Thrown by BirthdateValidator: no date given. */
class RequiredBirthdateException : Exception()

/** Thrown by BirthdateValidator: the text is no date of its format. */
class InvalidBirthdateException : Exception()

/** Thrown by BirthdateValidator: born in or before the earliest year allowed. */
class MinBirthdateException : Exception()

/** Thrown by BirthdateValidator: younger than the minimum age. */
class MinAgeBirthdateException : Exception()

/** Thrown by BirthdateValidator: older than the maximum age. */
class MaxAgeBirthdateException : Exception()
