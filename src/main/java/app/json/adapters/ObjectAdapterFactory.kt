/*
 * Moshi factory that wraps the adapter for plain Any in NumberAwareObjectAdapter.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object ObjectAdapterFactory : JsonAdapter.Factory {

    override fun create(
        type: Type?,
        annotations: MutableSet<out Annotation>?,
        moshi: Moshi
    ): JsonAdapter<*>? {
        if (type != Any::class.java) return null

        val delegateAnnotations: Set<Annotation> = annotations ?: emptySet()
        // nextAdapter skips this factory, so the wrapped adapter is the one Moshi would otherwise
        // pick instead of another NumberAwareObjectAdapter leading back here.
        val delegateAdapter = moshi.nextAdapter<Any>(this, Any::class.java, delegateAnnotations)

        return NumberAwareObjectAdapter(delegateAdapter)
    }

}
