package app.concurrent.collections

/**
 * A node of the doubly linked list that [ForwardListIterator] walks; a null [item] marks the head or the end.
 */
class ForwardListNode<T>(
    var next: ForwardListNode<T>?,
    val item: T?,
    var previous: ForwardListNode<T>?
) {
    /**
     * Unlinks this node from its neighbours.
     */
    fun remove() {
        previous?.next = next
        next?.previous = previous
    }
}
