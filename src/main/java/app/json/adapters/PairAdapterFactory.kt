/*
 * Moshi factory that builds a PairAdapter for each unannotated Pair<A, B> type, with the element
 * adapters taken from Moshi; other types get null so the search continues.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object PairAdapterFactory : JsonAdapter.Factory {

    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        if (type !is ParameterizedType) return null

        if (type.rawType != Pair::class.java) return null
        if (type.actualTypeArguments.size != 2) return null
        val type0 = type.actualTypeArguments[0]
        val type1 = type.actualTypeArguments[1]

        // Element adapters come from the full Moshi chain, so any type Moshi can handle may sit in
        // either position.
        val adapter0 = moshi.adapter<Any>(type0)
        val adapter1 = moshi.adapter<Any>(type1)

        return PairAdapter(adapter0, adapter1)
    }

}
