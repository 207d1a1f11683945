/*
 * A persistent, left-nested list of coroutine context elements, where each node holds one element
 * and the rest of the context as `left`, so the newest element sits outermost. `get` walks from
 * the newest element towards the oldest. `fold` visits elements oldest first. `minusKey` rebuilds
 * only the nodes it must. `equals` ignores order by comparing size and membership, and `hashCode`
 * is order-independent to match.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {
    /**
     * Assumes the innermost `left` is a single Element and not an empty context, because the cast
     * on the final step throws otherwise.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as Element) // the last one is left
            }
        }
    }

    /**
     * Starts at 2 for this node's element plus the innermost element. For
     * Combined(Combined(A,B),C) the loop steps inward once to reach 3, then finds A is not
     * combined and returns 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    override operator fun <E : Element> get(key: Key<E>): E? {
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

    /**
     * Recursing into `left` first makes the operation see the oldest element first and this node's
     * element last.
     */
    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * If this node holds the key, dropping it leaves just `left`. Otherwise, an unchanged left
     * returns this node without allocating, and an emptied left collapses to the bare element.
     */
    public override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        return left.minusKey(key).let {
            when {
                it === left -> this
                it === EmptyCoroutineContext -> element
                else -> CombinedContext(it, element)
            }
        }
    }

    public override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"

    /**
     * Summing hashes down the chain makes the result independent of element order, which keeps it
     * consistent with `equals`.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext && other.size() == size() && other.containsAll(
            this
        )
    }
}
