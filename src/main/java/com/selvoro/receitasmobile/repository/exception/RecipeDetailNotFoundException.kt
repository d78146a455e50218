/*
 * An exception that wraps a throwable, keeping its message and setting it as the cause.
 */
package com.selvoro.receitasmobile.repository.exception

class RecipeDetailNotFoundException(throwable: Throwable) : Exception(throwable.message, throwable)
