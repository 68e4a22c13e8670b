/*
 * Restart lambda that calls ComposeHelpers.OffsetBox again with the captured modifier, angles,
 * content and defaults.
 */
package app.ads2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.share.ui.ComposeHelpers
import recompose.ChangedFlags
/** 圆形布局的重组回调：以强制重组标志重新调用 [ComposeHelpers.OffsetBox] */
class ComposableCircleLayoutWrapper(
    private val modifier: Modifier,
    private val startAngle: Float,
    private val endAngle: Float,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored. The captured changed bits, with the lowest bit set, go
        // through ChangedFlags.update instead.
        ComposeHelpers.OffsetBox(modifier, startAngle, endAngle, content, composer, ChangedFlags.update(changed or 1), defaults)
    }
}
