/*
 * Moshi factory that builds an OptionAdapter for each unannotated Option<T> type, taking the value
 * adapter from Moshi; other types get null.
 */
package app.json.adapters

import arrow.core.Option
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object OptionAdapterFactory : JsonAdapter.Factory {

    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Annotated requests go to other factories, as annotations are not passed on to the value
        // adapter lookup.
        if (annotations.isNotEmpty()) return null
        if (type !is ParameterizedType) return null

        if (type.rawType != Option::class.java) return null
        if (type.actualTypeArguments.size != 1) return null
        val valueType = type.actualTypeArguments[0]

        val delegateAdapter = moshi.adapter<Any>(valueType)

        return OptionAdapter(delegateAdapter)
    }

}
