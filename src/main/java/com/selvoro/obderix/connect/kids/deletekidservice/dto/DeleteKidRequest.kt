package com.selvoro.obderix.connect.kids.deletekidservice.dto

/** Body of the delete-kid call. */
data class DeleteKidRequest(val obdeRix: String)
