/*
 * Replays ComposeHelpers.ProgressIndicator with the captured modifier, Long progress and enabled
 * flag. It ignores invoke's Int, sets bit 0 on changedBits before updateChangedFlags, and passes
 * flags unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tutorial

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.share.ui.ComposeHelpers
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ProgressLambda(
    private val modifier: Modifier,
    private val progress: Long,
    private val enabled: Boolean,
    private val changedBits: Int,
    private val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        ComposeHelpers.ProgressIndicator(modifier, progress, enabled, p1, updateChangedFlags(changedBits or 1), flags)
    }
}
