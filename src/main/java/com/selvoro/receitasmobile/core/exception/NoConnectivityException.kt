/*
 * An IOException with a fixed message, so IOException handlers also catch it.
 */
package com.selvoro.receitasmobile.core.exception

import java.io.IOException

class NoConnectivityException : IOException("Sem conex\u00e3o com a internet")
