// Stands in for the audience SDK's measured API call names (com.welredor.android, not served).
package com.welredor.android.metrics

/** Names an SDK call that is measured. */
interface ApiFunction
