package com.welredor.queryengine

/**
 * An event of the query engine, with properties of type P.
 */
interface Event<P>
