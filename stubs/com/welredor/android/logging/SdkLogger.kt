// Stands in for the audience SDK's logger (com.welredor.android, not served).
package com.welredor.android.logging

/** The SDK's logger. */
interface a_2
