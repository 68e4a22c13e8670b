package app.ui.compose4

import k1.l_2
import searching.PulsingCircle
import searching.ScreenBackground
import viewmodels.ViewModelScopes
import w1.m_2
import xu.c_2

class SwitchedLongComposable(
    val modifier: m_2?,
    val value: Long,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int,
) : (l_2, Int) -> Unit {

    override fun invoke(composer: l_2, changed: Int) = compose(composer, changed)

    fun compose(composer: l_2, changed: Int) {
        // All four targets take the same modifier, Long value and flag arguments. Kind 3, and any
        // value outside 0 to 2, draws PulsingCircle.
        when (kind) {
            0 -> ViewModelScopes.LabeledIcon(modifier, value, composer, c_2.Y(changedFlags or 1), defaultFlags)
            1 -> ViewModelScopes.LabeledText(modifier, value, composer, c_2.Y(changedFlags or 1), defaultFlags)
            2 -> ScreenBackground(modifier, value, composer, c_2.Y(changedFlags or 1), defaultFlags)
            else -> PulsingCircle(modifier, value, composer, c_2.Y(changedFlags or 1), defaultFlags)
        }
    }
}
