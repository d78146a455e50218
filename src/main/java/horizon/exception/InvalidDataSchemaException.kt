package horizon.exception

/**
 * An exception specifying data not valid for the schema.
 */
class InvalidDataSchemaException(exception: Throwable? = null, reason: String? = null) :
    HorizonException("Data not valid for specified Schema: $reason", exception)
