package com.welredor.queryengine.queries

/**
 * What a query does with the events and state it is given.
 */
interface QueryEffect
