/*
 * Extension helpers that write optional values into a Bundle only when they are non-null, and that
 * convert a Bundle into a JSONObject or a string-only map. The put helpers leave the key absent
 * for null, so readers see a missing key rather than a stored null. bundleToJson recurses into
 * nested bundles and turns maps, lists and arrays into JSON containers. bundleToStringMap keeps
 * only entries whose value reads back as a String.
 */
package app.util

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

fun Bundle.putNullableBoolean(key: String, value: Boolean?) {
    value?.let { putBoolean(key, it) }
}

fun Bundle.putNullableDouble(key: String, value: Double?) {
    value?.let { putDouble(key, it) }
}

fun Bundle.putNullableInt(key: String, value: Int?) {
    value?.let { putInt(key, it) }
}

fun Bundle.putNullableLong(key: String, value: Long?) {
    value?.let { putLong(key, it) }
}

fun Bundle.putNullableBundle(key: String, value: Bundle?) {
    value?.let { putBundle(key, it) }
}

fun Bundle.putNullableIntegerArrayList(key: String, value: ArrayList<Int>?) {
    value?.let { putIntegerArrayList(key, it) }
}

fun Bundle.putNullableString(key: String, value: String?) {
    value?.let { putString(key, it) }
}

fun Bundle.putNullableStringArrayList(key: String, value: ArrayList<String>?) {
    value?.let { putStringArrayList(key, it) }
}

fun Bundle.bundleToJson(): JSONObject {
    val jsonObject = JSONObject()

    // Null values are filtered out, so the resulting JSON never holds a null entry for a key.
    keySet()
        .filter { key -> this[key] != null }
        .forEach { key ->
            var valueAsAny = this[key]

            if (valueAsAny != null) {
                when {
                    // Nested bundles recurse, so a bundle inside a bundle becomes a nested
                    // JSONObject.
                    valueAsAny is Bundle -> {
                        valueAsAny = valueAsAny.bundleToJson()
                    }

                    valueAsAny is Map<*, *> -> {
                        valueAsAny = JSONObject(valueAsAny)
                    }

                    valueAsAny is List<*> -> {
                        valueAsAny = JSONArray(valueAsAny)
                    }

                    valueAsAny.javaClass.isArray -> {
                        // Wrapping the array in an object lets JSONObject convert it to a JSONArray
                        valueAsAny = JSONObject(hashMapOf("k" to valueAsAny).toMap())
                            .getJSONArray("k")
                    }
                }
            }

            jsonObject.put(key, valueAsAny)
        }

    return jsonObject
}

fun Bundle.bundleToStringMap(): Map<String, String> {
    val hashMap: HashMap<String, String> = HashMap()

    for (key in keySet()) {
        // Bundle.getString returns null for non-String values, so for example an Int stored under
        // "count" is skipped.
        val value = getString(key) ?: continue
        hashMap[key] = value
    }

    return hashMap
}
