/*
 * Captures a modifier, a content lambda and flags, and when invoked as a (Composer, Int) function
 * forwards them to one of eight composables spread over five helper objects, chosen by kind.
 */
package app.ui.compose4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import awaiting.AwaitHelper
import mapping.CapitalizationMapper
import app.share.ui.ComposeHelpers
import shared.ScreenComposables
import viewmodels.ViewModelScopes
import xu.ChangedFlags

/**
 * content is handed on unchanged; this class never calls it itself.
 */
class SwitchedComposable(
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int,
    val modifier: Modifier?,
    val content: () -> Unit,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) = compose(composer, changed)

    fun compose(composer: Composer, changed: Int) {
        // Every branch passes the same five arguments in the same order, with changedFlags given
        // bit 0 before ChangedFlags.Y, so adding a kind means adding one branch of the same shape.
        when (kind) {
            0 -> ScreenComposables.InstallButton(modifier, content, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            1 -> CapitalizationMapper.Labeled(modifier, content, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            2 -> ScreenComposables.SeeAllButton(modifier, content, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            3 -> ScreenComposables.CompactBackBar(modifier, content, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            4 -> ViewModelScopes.Titled(modifier, content, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            5 -> AwaitHelper.Framed(modifier, content, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            6 -> ComposeHelpers.BackButton(modifier, content, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            else -> ComposeHelpers.ContinueButton(modifier, content, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
        }
    }
}
