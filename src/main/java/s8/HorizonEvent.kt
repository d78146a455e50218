/*
 * Gives the client model's InternalEvent the local name HorizonEvent.
 */
package s8

typealias HorizonEvent = com.selvoro.horizonclient.model.InternalEvent
