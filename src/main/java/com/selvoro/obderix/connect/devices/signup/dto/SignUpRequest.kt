/*
 * Holds a password sign-up's fields; SerializedName fixes the JSON keys, so serviceID is written
 * as serviceId and scopes as scope.
 */
package com.selvoro.obderix.connect.devices.signup.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming the class.
 */
@Keep
data class SignUpRequest(
    @SerializedName("serviceId") val serviceID: String,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("birthdate") val birthdate: String?,
    @SerializedName("termsOfUse") val termsOfUse: Boolean,
    @SerializedName("scope") val scopes: String
)
