/*
 * Captures the arguments of one of two click callbacks and runs the chosen one when invoked. The
 * view constructor (kind 0) keeps a view, a coordinates holder, a number and a width state;
 * perform then positions a popup against the view's root using the held coordinates. The item
 * constructor (kind 1) keeps an event callback and a grid item; perform sends an event built from
 * the item and then writes false into state.
 */
package app.flow2

import android.view.View
import app.events.PrimaryEvent
import app.events.SecondaryEvent
import app.layout.LayoutCoords
import app.platform.CoordinatesHolder
import app.popup.PopupUtils
import app.state.IntValueState
import app.state.MutableValueState
import app.ui.lazy.GridItemTarget
import kotlin.jvm.internal.Lambda

/**
 * Either repositions a popup or sends an item event and clears [state]; [kind] selects which.
 */
class ClickCallbackAction : Lambda<Any?>, Function0<Any?> {
    /**
     * kind is fixed by the constructor used and decides how first, second and state are cast in
     * perform; any other pairing would fail its casts.
     */
    @JvmField val kind: Int
    @JvmField val number: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val state: MutableValueState

    constructor(number: Int, onEvent: Function1<*, *>, item: GridItemTarget, state: MutableValueState) : super(0) {
        this.kind = 1
        this.number = number
        this.first = onEvent
        this.second = item
        this.state = state
    }

    constructor(view: View, holder: CoordinatesHolder, number: Int, widthState: IntValueState) : super(0) {
        this.kind = 0
        this.first = view
        this.second = holder
        this.number = number
        this.state = widthState
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                perform()
                return Unit
            }
            else -> {
                perform()
                return Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun perform() {
        val number = this.number
        val state = this.state
        val second = this.second
        val first = this.first
        when (kind) {
            0 -> {
                PopupUtils.position(
                    (first as View).rootView,
                    (second as CoordinatesHolder).value as LayoutCoords,
                    number,
                    PositionCallback(state as IntValueState, 1),
                )
                return
            }
            else -> {
                // Example: number 0 sends PrimaryEvent(item), and any other number, such as 1,
                // sends SecondaryEvent(item).
                if (number == 0) {
                    (first as Function1<Any?, Any?>).invoke(PrimaryEvent(second as GridItemTarget))
                } else {
                    (first as Function1<Any?, Any?>).invoke(SecondaryEvent(second as GridItemTarget))
                }
                // state is cleared only after the callback returns, so if the callback throws,
                // state keeps its old value.
                state.value = false
                return
            }
        }
    }
}
