package app.ui.compose4

import awaiting.AwaitHelper
import k1.l_2
import mapping.CapitalizationMapper
import app.share.ui.ComposeHelpers
import shared.ScreenComposables
import viewmodels.ViewModelScopes
import w1.m_2
import xu.c_2

/**
 * One class serves eight composables that share the modifier, content, composer and flags
 * signature, and kind picks which one runs.
 */
class SwitchedComposable(
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int,
    val modifier: m_2?,
    val content: () -> Unit,
) : (l_2, Int) -> Unit {

    override fun invoke(composer: l_2, changed: Int) = compose(composer, changed)

    fun compose(composer: l_2, changed: Int) {
        // Kinds 0 to 6 map one to one. Any other value, negative or above 6, renders
        // ContinueButton, so a new case needs an unused kind.
        when (kind) {
            0 -> ScreenComposables.InstallButton(modifier, content, composer, c_2.Y(changedFlags or 1), defaultFlags)
            1 -> CapitalizationMapper.Labeled(modifier, content, composer, c_2.Y(changedFlags or 1), defaultFlags)
            2 -> ScreenComposables.SeeAllButton(modifier, content, composer, c_2.Y(changedFlags or 1), defaultFlags)
            3 -> ScreenComposables.CompactBackBar(modifier, content, composer, c_2.Y(changedFlags or 1), defaultFlags)
            4 -> ViewModelScopes.Titled(modifier, content, composer, c_2.Y(changedFlags or 1), defaultFlags)
            5 -> AwaitHelper.Framed(modifier, content, composer, c_2.Y(changedFlags or 1), defaultFlags)
            6 -> ComposeHelpers.BackButton(modifier, content, composer, c_2.Y(changedFlags or 1), defaultFlags)
            else -> ComposeHelpers.ContinueButton(modifier, content, composer, c_2.Y(changedFlags or 1), defaultFlags)
        }
    }
}
