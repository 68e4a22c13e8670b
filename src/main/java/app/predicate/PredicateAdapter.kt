package app.predicate

import addlink.AddLinkLambda
import java.util.function.Predicate

/**
 * Wraps a Kotlin function as a Java `Predicate`.
 */
class PredicateAdapter(addLinkLambda: AddLinkLambda) : Predicate<Any?> {
    val function: (Any?) -> Boolean = addLinkLambda

    /**
     * Delegates directly, so a null argument reaches the wrapped function unchanged.
     */
    override fun test(t: Any?): Boolean = function(t)
}
