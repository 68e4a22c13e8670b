/*
 * Stores a button's modifier, enabled state, click handler and flags, and on each invoke forwards
 * them to one of two ScreenComposables button functions chosen by variant.
 */
package app.ui.compose5

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose2.ScreenComposables
import dialogs.CustomDialogData
class ClickableButtonLambda(
    val modifier: Modifier, val enabled: Boolean, val onClick: Function0<Unit>, val changedFlags: Int, val defaultFlags: Int, val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(o: Composer, o1: Int) = render(o, o1)

    fun render(l: Composer, i: Int) {
        val k = changedFlags
        val l1 = defaultFlags
        when (variant) {
            // Both branches pass changedFlags with bit 0 set, so 4 becomes 5, while defaultFlags
            // goes through unchanged.
            0 -> ScreenComposables.ClickableButton(modifier, enabled, onClick, l, CustomDialogData.updateChangedFlags(k or 1), l1)
            else -> ScreenComposables.AlternateClickableButton(modifier, enabled, onClick, l, CustomDialogData.updateChangedFlags(k or 1), l1)
        }
    }
}
