package app.compose.lazy

import kotlin.jvm.internal.Ref

/**
 * Asks [state] whether there is more content for the interval currently held by [key].
 */
class StateCheck(
    val state: GenericLazyListStateHolder,
    val key: Ref.ObjectRef<*>,
    val index: Int,
) : p2.e_2 {
    override fun a(): Boolean {
        // The ref is read on every call, so the interval most recently assigned to it is used; a
        // null element is passed on as null.
        val element = key.element as BoundsInterval?
        return state.hasMoreContent(element, index)
    }
}
