/*
 * Stores the arguments of ImageFrame so the Compose runtime can call it again with a new composer.
 */
package app.compose.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposeUtils
import app.compose.animation.AnimationResult
import app.compose.animation.AnimationTarget
import app.share.ui.ImageFrame
import app.ui.model.ItemModel
import w1.c_2

/**
 * Restart lambda that re-invokes [ImageFrame] with the captured arguments.
 */
class ScreenLambda(
    private val content: Any,
    private val modifier: Modifier,
    private val label: String,
    private val shape: c_2,
    private val colors: AnimationTarget,
    private val typography: AnimationResult,
    private val flags: Int,
    private val item: ItemModel,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Ignores changed. The flags passed on are the captured changedFlags with the lowest bit set,
     * run through ComposeUtils.updateChangedFlags, while defaultFlags is passed unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ImageFrame(
            content,
            modifier,
            label,
            shape,
            colors,
            typography,
            flags,
            item,
            composer,
            ComposeUtils.updateChangedFlags(changedFlags or 0x1),
            defaultFlags
        )
    }
}
