/*
 * Captures every argument of ScreenComposables.LabeledIconButton so that a later (Composer, Int)
 * call can run it again with the same values.
 */
package app.ui.compose4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import shared.ScreenComposables
import xu.ChangedFlags

/**
 * invoke passes these fields in declaration order, with composer placed after content and before
 * the flags.
 */
class ForwardedComposable(
    val modifier: Modifier?,
    val colorIndex: Int,
    val paddingIndex: Int,
    val seed: Long,
    val weight: Float,
    val content: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Re-runs the composable with the forced bit set in its changed flags.
        ScreenComposables.LabeledIconButton(
            modifier,
            colorIndex,
            paddingIndex,
            seed,
            weight,
            content,
            composer,
            ChangedFlags.Y(changedFlags or 1),
            defaultFlags,
        )
    }
}
