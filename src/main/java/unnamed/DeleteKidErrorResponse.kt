package unnamed

/** Body of a refused delete-kid call. */
data class DeleteKidErrorResponse(val error: String)
