package app.ui.compose4

import k1.l_2
import shared.ScreenComposables
import w1.m_2
import xu.c_2

/**
 * Holds every argument of LabeledIconButton, so the same call can be replayed later with the
 * composer supplied when it runs.
 */
class ForwardedComposable(
    val modifier: m_2?,
    val colorIndex: Int,
    val paddingIndex: Int,
    val seed: Long,
    val weight: Float,
    val content: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (l_2, Int) -> Unit {

    override fun invoke(composer: l_2, changed: Int) {
        // Re-runs the composable with the forced bit set in its changed flags.
        ScreenComposables.LabeledIconButton(
            modifier,
            colorIndex,
            paddingIndex,
            seed,
            weight,
            content,
            composer,
            c_2.Y(changedFlags or 1),
            defaultFlags,
        )
    }
}
