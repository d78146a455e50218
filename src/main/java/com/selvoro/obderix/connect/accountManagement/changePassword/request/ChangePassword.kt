package com.selvoro.obderix.connect.accountManagement.changePassword.request

import com.google.gson.annotations.SerializedName

/** Body of the change-password request. */
data class ChangePassword(
    @SerializedName("current_password") val currentPassword: String,
    @SerializedName("new_password") val newPassword: String,
    @SerializedName("new_password_confirmation") val newPasswordConfirmation: String
)
