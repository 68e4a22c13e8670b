/*
 * Captures a navigator, dialog data and flags, and when invoked as a (Composer, Int) function
 * calls one of two ScreenComposables functions chosen by kind.
 */
package app.ui.compose4

import androidx.compose.runtime.Composer
import com.zalrozo.beam.clone.presentation.components.CustomDialogData
import navresult.ResultNavigator
import screens.ScreenComposables
import xu.ChangedFlags

class CustomDialogComposable(
    val state: ResultNavigator,
    val data: CustomDialogData,
    val changedFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) = compose(composer, changed)

    fun compose(composer: Composer, changed: Int) {
        when (kind) {
            // Stored changedFlags get bit 0 set before ChangedFlags.Y, so 4 becomes 5; any kind
            // other than 0 takes the else branch.
            0 -> ScreenComposables.showCustomDialog(state, data, composer, ChangedFlags.Y(changedFlags or 1))
            else -> ScreenComposables.CustomDialogContent(state, data, composer, ChangedFlags.Y(changedFlags or 1))
        }
    }
}
