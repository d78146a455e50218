/*
 * Carries the refusal text of a delete-kid call, possibly null.
 */
package com.selvoro.obderix.connect.kids.deletekidservice.exception

class DeleteKidException(val error: String?) : Exception(error)
