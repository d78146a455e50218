package com.selvoro.receitasmobile.home.adapter.home

/**
 * Lets a recipe carousel read rail position and count and announce changes.
 */
interface NotifyRailCallback {
    fun getRailPosition(): Int
    fun getRailCount(): Int
    fun onRailsChanged()
}
