package com.selvoro.obderix.connect.core.statemanager

// Reads the value stored under the type's simple name.
fun <T> StateManager.get(type: Class<T>): T? {
    // Two classes with the same simple name in different packages share one key.
    return get(type.simpleName, type)
}
