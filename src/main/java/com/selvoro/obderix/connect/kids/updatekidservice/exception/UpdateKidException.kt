/*
 * Carries the refusal text of an update-kid call, possibly null.
 */
package com.selvoro.obderix.connect.kids.updatekidservice.exception

class UpdateKidException(val error: String?) : Exception(error)
