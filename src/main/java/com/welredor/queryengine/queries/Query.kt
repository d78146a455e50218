/*
 * Pairs a query's evaluation over its monoid state with its event aggregator and state merger.
 */
package com.welredor.queryengine.queries

internal interface Query<MonoidState, P> {

    fun evaluate(eff: QueryEffect, m: MonoidState): ExpressionResult

    val aggregator: EventAggregator<MonoidState, P>
    val stateMerger: StateMerger<MonoidState>
}
