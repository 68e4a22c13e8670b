/*
 * Captures only a modifier and flags, and when invoked as a (Composer, Int) function calls one of
 * eleven composables, picked by kind, without any content argument.
 */
package app.ui.compose4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import awaiting.AwaitHelper
import app.ui.helpers.UiHelpers
import mapping.CapitalizationMapper
import app.share.ui.ComposeHelpers
import shared.ScreenComposables
import viewmodels.ViewModelScopes
import xu.ChangedFlags

/**
 * No content lambda is stored, which sets this apart from SwitchedComposable; each target receives
 * modifier, composer, flags and defaultFlags.
 */
class SwitchedIntComposable(
    val modifier: Modifier?,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) = compose(composer, changed)

    /**
     * The incoming changed value is not read; the flags always come from the stored changedFlags
     * with bit 0 set, so 0 becomes 1 and 3 stays 3.
     */
    fun compose(composer: Composer, changed: Int) {
        when (kind) {
            0 -> AwaitHelper.Badged(modifier, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            1 -> CapitalizationMapper.Titled(modifier, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            2 -> ScreenComposables.SectionDivider(modifier, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            3 -> ScreenComposables.NoMediaPlaceholder(modifier, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            4 -> ScreenComposables.GalleryManagerLinks(modifier, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            5 -> ViewModelScopes.Banner(modifier, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            6 -> AwaitHelper.Bordered(modifier, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            7 -> CapitalizationMapper.Wrapped(modifier, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            8 -> ComposeHelpers.OrDividerColumn(modifier, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            // Kind 9 is the last explicit case; 10 and any other value, negatives included, reach
            // UiHelpers.Space24Modified.
            9 -> ComposeHelpers.OrDividerRow(modifier, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
            else -> UiHelpers.Space24Modified(modifier, composer, ChangedFlags.Y(changedFlags or 1), defaultFlags)
        }
    }
}
