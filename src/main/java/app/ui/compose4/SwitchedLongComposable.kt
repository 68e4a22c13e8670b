/*
 * Captures a modifier, a Long value and flags, and when invoked as a (Composer, Int) function
 * passes them to one of four composables chosen by kind.
 */
package app.ui.compose4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import searching.PulsingCircle
import searching.ScreenBackground
import viewmodels.ViewModelScopes
import xu.ChangedFlags

class SwitchedLongComposable(
    val modifier: Modifier?,
    val value: Long,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) = compose(composer, changed)

    fun compose(composer: Composer, changed: Int) {
        when (kind) {
            0 -> ViewModelScopes.LabeledIcon(modifier, value, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            1 -> ViewModelScopes.LabeledText(modifier, value, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            // Kinds 2 and 3 call top-level functions imported from searching rather than object
            // members; every kind other than 0, 1 or 2 reaches PulsingCircle.
            2 -> ScreenBackground(modifier, value, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            else -> PulsingCircle(modifier, value, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
        }
    }
}
