/*
 * Factory that builds a CastService from an Android Context.
 */
package app.cast2

import android.content.Context

interface CastServiceProvider {
    fun createService(context: Context): CastService
}
