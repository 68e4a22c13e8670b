/*
 * A zero-argument function applying the stored action to the stored item; both kind branches call
 * it identically.
 */
package app.velritia

import app.menu.items.ListHeader

class UnitActionLambda(
    private val action: (ListHeader) -> Unit,
    private val argument: ListHeader,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> action(argument)
            else -> action(argument)
        }
    }
}
