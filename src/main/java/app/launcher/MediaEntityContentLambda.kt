/*
 * Holds everything needed to draw one MediaEntity entry and exposes it as a (ComposeContext, Int)
 * function. Invoking it forwards every stored field, together with the given composer, to
 * ScreenComposables.drawMediaItem.
 */
package app.launcher

import app.state.ComposeContext
import app.ui.compose2.ScreenComposables
import app.ui.compose3.ComposeUtils
import app.ui3.ScreenWidthClass
import com.zalrozo.storage.engine.api.old.model.MediaEntity

class MediaEntityContentLambda(
    val widthClass: ScreenWidthClass,
    val entity: MediaEntity,
    val index: Int,
    val total: Int,
    val selected: Int,
    val selectedFlag: Boolean,
    val enabledFlag: Boolean,
    val onClick: (Any?) -> Unit,
    val onLongClick: (Any?) -> Unit,
    val onDismiss: () -> Unit,
    val flags: Int,
) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        // The changed argument is ignored. The stored flags, with the lowest bit forced on by "or
        // 1", pass through ComposeUtils.changedFlags before they are handed on.
        ScreenComposables.drawMediaItem(
            widthClass = widthClass,
            entity = entity,
            index = index,
            total = total,
            selected = selected,
            selectedFlag = selectedFlag,
            enabledFlag = enabledFlag,
            onClick = onClick,
            onLongClick = onLongClick,
            onDismiss = onDismiss,
            composer = composer,
            flags = ComposeUtils.changedFlags(flags or 1),
        )
    }
}
