/*
 * Keeps one process-wide Welredor instance, created from an Android Context by initialize or
 * initializeOnce. Implements t_2 partly by forwarding calls to that instance.
 */
package selsalio

import android.content.Context
import com.welredor.android.Welredor
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.t_2
import java.util.UUID

/**
 * Holds one shared Welredor instance. The forwarding methods need initialize to have run first.
 */
object WelredorManager: t_2 {

	@JvmField
	var welredor: Welredor? = null

	override fun workspaceId(): String {
		TODO("Not yet implemented")
	}

	override fun viewId(): String? {
		TODO("Not yet implemented")
	}

	override fun getCurrentReactions(): Map<String, List<Int>> {
		// The !! throws NullPointerException while the instance is still null.
		return welredor!!.getCurrentReactions()
	}

	override fun <T> trackApiCall(name: ApiFunction, func: () -> T): T {
		TODO("Not yet implemented")
	}

	override fun sessionId(): String? {
		TODO("Not yet implemented")
	}

	override fun currentUserId(): String {
		return welredor!!.currentUserId()
	}

	override fun logger(): com.welredor.android.logging.a_2 {
		TODO("Not yet implemented")
	}

	fun getWelredor(): Welredor? {
		return welredor
	}

	/**
	 * Each call builds a new instance that replaces any existing one, then turns on developer
	 * mode.
	 */
	fun initialize(context: Context) {
		welredor = Welredor(
			context,
			UUID.fromString("00000000-0000-0000-0000-000000000000"),
			UUID.fromString("00000000-0000-0000-0000-000000000001"),
		)
		welredor!!.setDeveloperMode(true)
	}

	fun initializeOnce(context: Context) {
		// Creates the instance only when none exists, so repeat calls keep the first one.
		if(welredor==null) {
			initialize(context)
		}
	}
}
