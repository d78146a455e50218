/*
 * Defines how a query folds an event into CRDT state and extracts its monoid state from that
 * state.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.state.CRDTState

interface EventAggregator<MonoidState, P> {
    fun extract(s: CRDTState?, eff: QueryEffect?): MonoidState

    fun apply(evt: Event<P>, eff: QueryEffect): CRDTState?
}
