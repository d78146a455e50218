/*
 * Moshi factory that builds an EitherAdapter for each unannotated Either<L, R> type, resolving
 * both side adapters through Moshi itself; it returns null for any other type so Moshi keeps
 * searching.
 */
package app.json.adapters

import arrow.core.Either
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object EitherAdapterFactory : JsonAdapter.Factory {

    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        if (type !is ParameterizedType) return null

        if (type.rawType != Either::class.java) return null
        if (type.actualTypeArguments.size != 2) return null
        val leftType = type.actualTypeArguments[0]
        val rightType = type.actualTypeArguments[1]

        // Any registered factory may supply these, so either side can itself be a generic type.
        val leftAdapter = moshi.adapter<Any>(leftType)
        val rightAdapter = moshi.adapter<Any>(rightType)

        return EitherAdapter(leftAdapter, rightAdapter)
    }

}
