/*
 * Holds the arguments for one of two composable calls and makes that call when invoked with a
 * composer. The public constructors fix the mode and store value and action untyped. invoke
 * switches on the mode, casts them back and calls ShowAction or ClickableLabel, passing the stored
 * changed flags with the lowest bit set.
 */
package app.mapping

import actions.ActionItem
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import d3.s_2
import labels.ClickableLabel
import widgets.ShowAction
import xu.ChangedFlags

/**
 * Recomposes an action row (mode 0) or a clickable label (mode 1).
 */
class ActionContent private constructor(
    val mode: Int,
    val modifier: Modifier,
    val color: Long,
    val size: Int,
    val changedFlags: Int,
    val defaultFlags: Int,
    val value: Any?,
    val action: Any?
) : Function2<Composer?, Int, Unit> {
    /**
     * Mode 0 form: value must be an ActionItem and action an s_2.
     */
    constructor(
        modifier: Modifier,
        size: Int,
        value: ActionItem,
        color: Long,
        action: s_2,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(0, modifier, color, size, changedFlags, defaultFlags, value, action)

    /**
     * Mode 1 form: a String label with a click callback.
     */
    constructor(
        modifier: Modifier,
        value: String,
        color: Long,
        size: Int,
        action: Function0<*>,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(1, modifier, color, size, changedFlags, defaultFlags, value, action)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer?, p2: Int) {
        // The primary constructor is private, so the mode always matches the stored types and the
        // casts below cannot fail; any mode other than 0 takes the label path.
        when(mode) {
            0 -> ShowAction(
                modifier,
                size,
                value as ActionItem,
                color,
                action as s_2,
                p1,
                ChangedFlags.Y(changedFlags or 1),
                defaultFlags
            )
            else -> ClickableLabel(
                modifier,
                value as String,
                color,
                size,
                action as Function0<Unit>,
                p1,
                ChangedFlags.Y(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
