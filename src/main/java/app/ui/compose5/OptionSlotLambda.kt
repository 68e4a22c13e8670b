/*
 * Captures an option slot's state, style, options host and change callback, and on each invoke
 * passes them to ScreenComposables.OptionSlot with changedFlags having bit 0 set, so 2 becomes 3.
 */
package app.ui.compose5

import androidx.compose.runtime.Composer
import app.ui.compose2.ScreenComposables
import dialogs.CustomDialogData
import options.ThemeRenderingHost
class OptionSlotLambda(val enabled: Boolean, val selected: Boolean, val style: Int, val options: ThemeRenderingHost, val onChange: Function1<Int, Unit>, val changedFlags: Int)
    : Function2<Composer, Int, Unit> {
    override fun invoke(o: Composer, o1: Int) {
        val k = changedFlags
        val l = o
        ScreenComposables.OptionSlot(enabled, selected, style, options, onChange, l, CustomDialogData.updateChangedFlags(k or 1))
    }
}
