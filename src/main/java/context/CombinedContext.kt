/*
 * Implements a coroutine context as a left-leaning chain in which each node adds one element to
 * the context on its left, so the newest element sits outermost. Lookup and removal walk from the
 * outer node inward. Fold visits the innermost element first. Equality compares sizes, then
 * membership, regardless of nesting order.
 */
package context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    /**
     * Equal sizes plus every element of other found here means both hold the same elements.
     */
    override fun equals(other: Any?): Boolean =
            this === other || other is CombinedContext &&
                    other.size() == size() && other.containsAll(this)

    private fun contains(element: CoroutineContext.Element): Boolean =
            get(element.key) == element

    /**
     * Returns true if every element of [context] is contained in this context.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // A left that is not combined is treated as a single element, which ends the walk.
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    /**
     * Returns the number of elements in the context.
     */
    fun size(): Int {
        var cur = this
        // Starts at 2 because this node's element and a non-combined left each count once; for
        // example, two nodes over one element give 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(left.fold(initial, operation), element)
    }

    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun hashCode(): Int {
        return element.hashCode() + left.hashCode()
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If this node holds the key, dropping the node removes it; otherwise the removal
        // continues on the left side.
        element[key]?.let { return left }
        return left.minusKey(key).let {
            when {
                // When nothing was removed, the same instance is returned; when only this element
                // remains, it is returned alone, so no node wraps an empty context.
                it === left -> this
                it === EmptyCoroutineContext -> element
                else -> CombinedContext(it, element)
            }
        }
    }

    override fun toString(): String {
        // Elements a, b, c added in that order print as "[a, b, c]".
        return "[" + fold("", Companion::toString) + "]"
    }

    private companion object {
        private fun toString(acc: String, element: CoroutineContext.Element): String =
                if (acc.isEmpty()) element.toString() else "$acc, $element"
    }
}
