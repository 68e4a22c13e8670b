/*
 * Restart lambda for the gauge. It passes the eight captured values to drawProgressIndicator in
 * declaration order, so the field order must mirror that function's parameter list.
 */
package app.ads2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.share.ui.ComposeHelpers
import recompose.ChangedFlags
/** 仪表盘的重组回调：以强制重组标志重新调用 [ComposeHelpers.drawProgressIndicator] */
class ComposableGaugeWrapper(
    private val modifier: Modifier,
    private val startAngle: Long,
    private val sweepAngle: Long,
    private val dotRadius: Boolean,
    private val spacing: Float,
    private val cornerRadius: Long,
    private val progress: Float,
    private val radius: Float,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // As in the other wrappers, the flags argument goes unused. Only the captured changed
        // value, with bit 1 added, reaches the callee.
        ComposeHelpers.drawProgressIndicator(
            modifier, startAngle, sweepAngle, dotRadius, spacing, cornerRadius, progress, radius,
            composer, ChangedFlags.update(changed or 1), defaults
        )
    }
}
