package horizon.exception

/**
 * An exception specifying a problem when retrieving schemas.
 */
class SchemaRetrievalException(exception: Throwable? = null) :
    HorizonException("Horizon client can not get schemas", exception)
