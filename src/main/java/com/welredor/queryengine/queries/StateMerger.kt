package com.welredor.queryengine.queries

/**
 * Combines two states of a query.
 */
interface StateMerger<MonoidState>
