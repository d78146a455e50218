/*
 * Iterates a forward linked list by remembering the last visited node, starting at head, and
 * stepping through its next link; a missing node or a null item ends the iteration.
 */
package app.concurrent.collections

internal class ForwardListIterator<T>(head: ForwardListNode<T>) : MutableIterator<T> {

    private var previous by PreviousDelegate(head)
    private val nextNode get() = previous?.next

    override fun hasNext(): Boolean = nextNode?.item != null

    override fun next(): T {
        previous = nextNode
        return previous?.item ?: throw NoSuchElementException()
    }

    override fun remove() {
        previous?.remove() ?: throw IllegalStateException("Fail to remove element before iteration")
    }

}
