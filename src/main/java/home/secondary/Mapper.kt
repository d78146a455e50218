package home.secondary

/**
 * @param D source Type
 * @param E destination Type
 */
abstract class Mapper<D, E> {
}
