/*
 * Captures the arguments of one AwaitHelper.render call so it can be passed around and called
 * later as a function of a composer and an int.
 */
package app.compose

import app.composer.ComposerHandle
import app.runtime.PermissionSettingsEvent
import app.util.AwaitHelper

class ComposableInvoker(
    private val startIndex: Int,
    private val endIndex: Int,
    private val count: Int,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val changedFlags: Int,
    private val extraFlags: Int
) : (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, changed: Int) {
        // The stored changedFlags are passed on with the lowest bit set, so a stored 4 becomes 5
        // before updateChangedFlags sees it.
        AwaitHelper.render(
            startIndex,
            endIndex,
            count,
            onPrimaryAction,
            onSecondaryAction,
            composer,
            PermissionSettingsEvent.updateChangedFlags(changedFlags or 1),
            extraFlags
        )
    }
}
