/*
 * Carries the refusal text of a create-kid call, possibly null.
 */
package com.selvoro.obderix.connect.kids.createkidservice.exception

class CreateKidException(val error: String?) : Exception(error)
