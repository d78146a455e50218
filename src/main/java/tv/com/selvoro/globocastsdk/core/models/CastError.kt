/*
 * Error value pairing a category, only AUTHORIZATION here, with a message.
 */
package tv.com.selvoro.globocastsdk.core.models

data class CastError(val code: Type, val message: String) {
	enum class Type {
		AUTHORIZATION
	}
}
