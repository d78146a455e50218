/*
 * Open base for home entries, exposing a HomeType that subclasses override.
 */
package home.feed

import com.selvoro.receitasmobile.repository.model.HomeType

open class HomeItem(open val type: HomeType)
