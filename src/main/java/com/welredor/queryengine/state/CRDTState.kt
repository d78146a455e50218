package com.welredor.queryengine.state

/**
 * The mergeable state that an aggregator keeps for a query.
 */
interface CRDTState
