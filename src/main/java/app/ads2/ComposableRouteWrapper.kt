/*
 * Restart lambda for the result content. It chooses between PortraitContent and ExpandedContent by
 * a captured integer and passes the same BoxScope and SpeedTestState to either.
 */
package app.ads2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import app.share.ui.ComposeHelpers
import recompose.ChangedFlags
/** 结果内容的重组回调：按变体重新调用竖屏或展开内容 */
class ComposableRouteWrapper(
    private val state: BoxScope,
    private val collected: SpeedTestState,
    private val changed: Int,
    private val onAdActionWrapper: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Only 0 selects PortraitContent; every other value, negatives included, selects
        // ExpandedContent. Neither call takes a defaults argument.
        when (onAdActionWrapper) {
            0 -> ComposeHelpers.PortraitContent(state, collected, composer, ChangedFlags.update(changed or 1))
            else -> ComposeHelpers.ExpandedContent(state, collected, composer, ChangedFlags.update(changed or 1))
        }
    }
}
