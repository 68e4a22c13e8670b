/*
 * Defers a call until invoke runs, choosing by kind what to do with target and argument. Kinds 0
 * to 6 go through invoke_2, which casts target to a one-argument function and calls it with
 * argument wrapped or shifted; invoke then returns Unit. Any other kind treats target as a
 * ComposeStateHolder and returns holder.source.valueAt(argument).
 */
package app.battery.life

import app.jalnero.GroupClick
import app.dispatch.ComposeStateHolder

class DeferredCallbackLambda(
    private val target: Any?,
    private val argument: Int,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0, 1, 2, 3, 4, 5, 6 -> {
                invoke_2()
                Unit
            }
            else -> {
                val holder = target as ComposeStateHolder
                holder.source.valueAt(argument)
            }
        }
    }

    fun invoke_2() {
        when (kind) {
            0 -> (target as Function1<Any?, Unit>).invoke(ActionMarkerValue(argument))
            1 -> (target as Function1<Any?, Unit>).invoke(AlbumSyncerValue(argument))
            2 -> (target as Function1<Any?, Unit>).invoke(GroupClick(argument))
            // For argument 3, kind 3 passes 2 and kind 4 passes 4; kinds 5 and 6 pass 3 unchanged.
            3 -> (target as Function1<Any?, Unit>).invoke(argument - 1)
            4 -> (target as Function1<Any?, Unit>).invoke(argument + 1)
            5 -> (target as Function1<Any?, Unit>).invoke(argument)
            else -> (target as Function1<Any?, Unit>).invoke(argument)
        }
    }
}
