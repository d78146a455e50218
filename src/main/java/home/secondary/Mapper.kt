package home.secondary

/**
 * Each subclass maps through the one of these that it overrides.
 *
 * @param D source Type
 * @param E destination Type
 */
abstract class Mapper<D, E> {
    open fun mapResponse(response: D): E = throw UnsupportedOperationException(javaClass.simpleName)

    open fun toRecipeDetails(response: D): E = throw UnsupportedOperationException(javaClass.simpleName)

    open fun transform(response: D): E = throw UnsupportedOperationException(javaClass.simpleName)
}
