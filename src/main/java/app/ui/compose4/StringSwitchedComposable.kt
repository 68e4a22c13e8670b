/*
 * Captures the arguments of one of three text composables in ScreenComposables and runs the chosen
 * one when invoked as a (Composer, Int) function. The public constructors take the same values in
 * different orders, and the order used fixes kind, so callers pick the target by argument order
 * rather than by passing a number.
 */
package app.ui.compose4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import d3.s_2
import texts.ScreenComposables
import xu.ChangedFlags

/**
 * The primary constructor is private, so kind is only ever 0, 1 or 2, as set by the constructors
 * below.
 */
class StringSwitchedComposable private constructor(
    val kind: Int,
    val text: String,
    val modifier: Modifier?,
    val flags: Int,
    val startValue: Long,
    val endValue: Long,
    val style: s_2?,
    val changedFlags: Int,
    val extraFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Text first selects kind 1, showText.
     */
    constructor(text: String, modifier: Modifier?, flags: Int, startValue: Long, endValue: Long, style: s_2?, changedFlags: Int, extraFlags: Int)   : this(
        1, text, modifier, flags, startValue, endValue, style, changedFlags, extraFlags
    )

    /**
     * Modifier first, with startValue before flags, selects kind 0, DisplayText.
     */
    constructor(modifier: Modifier?, text: String, startValue: Long, flags: Int, endValue: Long, style: s_2?, changedFlags: Int, extraFlags: Int)   : this(
        0, text, modifier, flags, startValue, endValue, style, changedFlags, extraFlags
    )

    /**
     * Style third selects kind 2, which the else branch sends to AppText.
     */
    constructor(modifier: Modifier?, text: String, style: s_2?, startValue: Long, flags: Int, endValue: Long, changedFlags: Int, extraFlags: Int)   : this(
        2, text, modifier, flags, startValue, endValue, style, changedFlags, extraFlags
    )

    override fun invoke(composer: Composer, changed: Int) = compose(composer, changed)

    fun compose(composer: Composer, changed: Int) {
        when (kind) {
            0 -> ScreenComposables.DisplayText(flags, ChangedFlags.Y(changedFlags or 1), extraFlags, startValue, endValue, composer, modifier, style, text)
            1 -> ScreenComposables.showText(flags, ChangedFlags.Y(changedFlags or 1), extraFlags, startValue, endValue, composer, modifier, style, text)
            else -> ScreenComposables.AppText(flags, ChangedFlags.Y(changedFlags or 1), extraFlags, startValue, endValue, composer, modifier, style, text)
        }
    }
}
