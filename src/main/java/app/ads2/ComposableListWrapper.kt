/*
 * Restart lambda that calls ComposeHelpers.drawTrackSegments again with the captured modifier,
 * corner radius and list of floats.
 */
package app.ads2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.share.ui.ComposeHelpers
import recompose.ChangedFlags
/** 列表绘制的重组回调：以强制重组标志重新调用 [ComposeHelpers.drawTrackSegments] */
class ComposableListWrapper(
    private val modifier: Modifier,
    private val cornerRadius: Float,
    private val color: List<Float>,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags parameter is ignored. The captured changed bits get their lowest bit set
        // before ChangedFlags.update.
        ComposeHelpers.drawTrackSegments(modifier, cornerRadius, color, composer, ChangedFlags.update(changed or 1), defaults)
    }
}
